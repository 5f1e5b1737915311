/*
 * Success branch for the spending-setting save. A non-null response is posted as Response.Success,
 * and a null one posts nothing. The response, cast to FormData?, is the branch value.
 */
package com.zenrifen.activatecard.ui.spending

import com.zenrifen.apilayer.repository.card.DigitalSpendingSettingResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class SetDigitalSpendingSuccessHandler(private val viewModel: ActivateCardSpendingViewModel) :
    (DigitalSpendingSettingResponse?) -> Any? {
    override fun invoke(result: DigitalSpendingSettingResponse?): Any? {
        result?.let {
            viewModel.spendingSettingResult.value = Response.Success(it)
        }
        return result as FormData?
    }
}
