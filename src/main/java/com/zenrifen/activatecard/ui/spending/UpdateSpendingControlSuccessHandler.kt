/*
 * Success branch for the spending-control update. It posts Response.Success only for a non-null
 * response, so a null one leaves the LiveData at Loading. It returns the response cast to
 * FormData?.
 */
package com.zenrifen.activatecard.ui.spending

import com.zenrifen.apilayer.repository.card.UpdateSpendingControlResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class UpdateSpendingControlSuccessHandler(private val viewModel: ActivateCardSpendingViewModel) :
    (UpdateSpendingControlResponse?) -> Any? {
    override fun invoke(result: UpdateSpendingControlResponse?): Any? {
        result?.let {
            viewModel.updateSpendingControlResult.value = Response.Success(it)
        }
        return result as FormData?
    }
}
