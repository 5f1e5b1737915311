/*
 * Passes a connect-merchant result to the failure and success handlers, binding the token name and
 * card number that the success handler stores.
 */
package com.zenrifen.calvavia.ui.connectpartnerinfo

import com.zenrifen.apilayer.repository.calvavia.connectmerchant.ConnectMerchantResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

class ConnectMerchantResultCallback(
  private val viewModel: ConnectPartnerInfoViewModel,
  private val tokenName: String,
  private val cardNumber: String
) : (Result<Failure, ConnectMerchantResponse>) -> Unit {
  override fun invoke(res: Result<Failure, ConnectMerchantResponse>) {
    // Both handlers are built fresh for each result, so each call carries the tokenName and
    // cardNumber of the request that produced it.
    res.result(
      ConnectMerchantFailureCallback(viewModel),
      ConnectMerchantSuccessCallback(viewModel, tokenName, cardNumber)
    )
  }
}
