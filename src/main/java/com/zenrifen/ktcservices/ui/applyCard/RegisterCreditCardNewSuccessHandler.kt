/*
 * Publishes a non-null new card response to newCardLiveData as Response.Success, then returns the
 * same response cast to FormData; a null response publishes nothing.
 */
package com.zenrifen.ktcservices.ui.applyCard

import com.zenrifen.apilayer.repository.customer.RegisterCreditCardNewResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class RegisterCreditCardNewSuccessHandler(private val viewModel: ApplyCardViewModel) :
    (RegisterCreditCardNewResponse?) -> FormData {
    override fun invoke(response: RegisterCreditCardNewResponse?): FormData {
        response?.let {
            viewModel.newCardLiveData.value = Response.Success(it)
        }
        return response as FormData
    }
}
