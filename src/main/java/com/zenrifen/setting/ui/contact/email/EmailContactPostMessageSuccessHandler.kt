/*
 * Success callback for posting a contact message: a non-null response replaces the Loading value
 * on postMessageLiveData with Response.Success, and the handler returns it as FormData, or Unit
 * when null.
 */
package com.zenrifen.setting.ui.contact.email

import com.zenrifen.apilayer.repository.custservice.PostMessageResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class EmailContactPostMessageSuccessHandler(
    private val viewModel: EmailContactViewModel
) : (PostMessageResponse?) -> Any {

    override fun invoke(response: PostMessageResponse?): Any {
        // A null response publishes nothing, so the earlier Loading value stays.
        response?.let {
            viewModel.postMessageLiveData.value = Response.Success(it)
        }
        return response as FormData? ?: Unit
    }
}
