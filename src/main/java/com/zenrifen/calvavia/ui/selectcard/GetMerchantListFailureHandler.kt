package com.zenrifen.calvavia.ui.selectcard

import androidx.activity.result.a_2
import com.zenrifen.networks.model.Failure

/**
 * Failure branch of GetMerchantListResultHandler, given the view model's merchantListResult.
 */
internal class GetMerchantListFailureHandler(private val viewModel: SelectCardViewModel) : (Failure) -> Any {
    override fun invoke(failure: Failure): Any {
        a_2.y(failure, viewModel.merchantListResult)
        return failure
    }
}
