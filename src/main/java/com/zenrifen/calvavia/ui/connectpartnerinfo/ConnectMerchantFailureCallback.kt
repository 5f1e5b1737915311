package com.zenrifen.calvavia.ui.connectpartnerinfo

import com.zenrifen.networks.model.Failure

/**
 * Failure side of a connect-merchant result. The failure is returned unchanged.
 */
class ConnectMerchantFailureCallback(private val viewModel: ConnectPartnerInfoViewModel) :
  (Failure) -> Any {
  override fun invoke(failure: Failure): Any {
    androidx.activity.result.a_2.y(failure, viewModel.connectMerchantResult)
    return failure
  }
}
