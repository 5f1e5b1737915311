/*
 * Publishes a non-null card info response to cardInfoLiveData as Response.Success, then returns
 * the same response cast to FormData; a null response publishes nothing.
 */
package com.zenrifen.ktcservices.ui.applyCard

import com.zenrifen.apilayer.repository.customer.RegisterCreditCardGetInfoResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class GetRegisterCreditCardInfoSuccessHandler(private val viewModel: ApplyCardViewModel) :
    (RegisterCreditCardGetInfoResponse?) -> FormData {
    override fun invoke(response: RegisterCreditCardGetInfoResponse?): FormData {
        response?.let {
            viewModel.cardInfoLiveData.value = Response.Success(it)
        }
        return response as FormData
    }
}
