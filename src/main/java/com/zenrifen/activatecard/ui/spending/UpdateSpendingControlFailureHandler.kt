/*
 * Failure branch for the spending-control update. It posts Response.Fail to
 * updateSpendingControlResult and returns the same failure as the branch value.
 */
package com.zenrifen.activatecard.ui.spending

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

internal class UpdateSpendingControlFailureHandler(private val viewModel: ActivateCardSpendingViewModel) :
    (Failure) -> Any {
    override fun invoke(result: Failure): Any {
        viewModel.updateSpendingControlResult.value = Response.Fail(result)
        return result
    }
}
