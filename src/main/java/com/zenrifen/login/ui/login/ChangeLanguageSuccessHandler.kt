/*
 * Posts a non-null language change response as Response.Success on changeLanguageResponse. A null
 * response posts nothing, and the response is returned cast to FormData.
 */
package com.zenrifen.login.ui.login

import com.zenrifen.apilayer.repository.custops.ChangeLanguageResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class ChangeLanguageSuccessHandler(private val viewModel: LoginViewModel) :
    (ChangeLanguageResponse?) -> FormData {
    override fun invoke(response: ChangeLanguageResponse?): FormData {
        response?.let {
            viewModel.changeLanguageResponse.value = Response.Success(it)
        }
        return response as FormData
    }
}
