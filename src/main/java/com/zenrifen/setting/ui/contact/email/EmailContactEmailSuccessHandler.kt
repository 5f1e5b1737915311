/*
 * Success callback for the email notification request: a non-null response is published as
 * Response.Success on emailNotiLiveData, and the handler returns it cast to FormData, or Unit when
 * null.
 */
package com.zenrifen.setting.ui.contact.email

import com.zenrifen.apilayer.repository.custops.GetEmailNotiResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class EmailContactEmailSuccessHandler(
    private val viewModel: EmailContactViewModel
) : (GetEmailNotiResponse?) -> Any {

    override fun invoke(response: GetEmailNotiResponse?): Any {
        response?.let {
            viewModel.emailNotiLiveData.value = Response.Success(it)
        }
        return response as FormData? ?: Unit
    }
}
