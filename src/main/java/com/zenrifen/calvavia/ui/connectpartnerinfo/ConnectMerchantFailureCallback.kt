/*
 * Turns a failed connect-merchant call into an error state on the view model's LiveData, then
 * returns the failure unchanged.
 */
package com.zenrifen.calvavia.ui.connectpartnerinfo

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

class ConnectMerchantFailureCallback(private val viewModel: ConnectPartnerInfoViewModel) :
  (Failure) -> Any {
  override fun invoke(failure: Failure): Any {
    viewModel.connectMerchantResult.value = Response.Error(failure)
    return failure
  }
}
