/*
 * On a non-null response, posts Success to the view model and saves the merchant token name and
 * card number to prefs.
 */
package com.zenrifen.calvavia.ui.connectpartnerinfo

import com.zenrifen.apilayer.repository.calvavia.connectmerchant.ConnectMerchantResponse
import com.zenrifen.networks.model.Response

class ConnectMerchantSuccessCallback(
  private val viewModel: ConnectPartnerInfoViewModel,
  private val tokenName: String,
  private val cardNumber: String
) : (ConnectMerchantResponse?) -> Any {
  override fun invoke(response: ConnectMerchantResponse?): Any {
    // A null response posts nothing and leaves prefs untouched, so observers keep showing the
    // Loading state set before the call.
    response?.let {
      viewModel.connectMerchantResult.value = Response.Success(it)
      viewModel.prefs.tokenRequestName = tokenName
      viewModel.prefs.mastercardCardNo = cardNumber
    }
    return Unit
  }
}
