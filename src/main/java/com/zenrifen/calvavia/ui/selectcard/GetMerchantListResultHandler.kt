/*
 * Routes a merchant list result to one of two handlers: failures go to
 * GetMerchantListFailureHandler and successes to GetMerchantListSuccessHandler. The success
 * handler matches against the token request id given here, and both handlers write to the same
 * view model's merchantListResult.
 */
package com.zenrifen.calvavia.ui.selectcard

import com.zenrifen.apilayer.repository.calvavia.getmerchantlist.GetMerchantListResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class GetMerchantListResultHandler(private val viewModel: SelectCardViewModel, private val tokenRequestId: String) :
    (Result<Failure, GetMerchantListResponse?>) -> Unit {
    override fun invoke(res: Result<Failure, GetMerchantListResponse?>) {
        res.result(
            onFailure = GetMerchantListFailureHandler(viewModel),
            onSuccess = GetMerchantListSuccessHandler(viewModel, tokenRequestId)
        )
    }
}
