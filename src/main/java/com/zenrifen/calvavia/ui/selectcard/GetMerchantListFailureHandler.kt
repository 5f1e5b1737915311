/*
 * When a merchant list request fails, sets Response.Error on the view model's merchantListResult
 * and returns that same failure.
 */
package com.zenrifen.calvavia.ui.selectcard

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

internal class GetMerchantListFailureHandler(private val viewModel: SelectCardViewModel) : (Failure) -> Any {
    override fun invoke(failure: Failure): Any {
        viewModel.merchantListResult.value = Response.Error(failure)
        return failure
    }
}
