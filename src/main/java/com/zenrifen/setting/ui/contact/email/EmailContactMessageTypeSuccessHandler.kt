/*
 * Success callback for the message-type request: a non-null response is published as
 * Response.Success on messageTypeLiveData, and the handler returns it cast to FormData, or Unit
 * when the response is null.
 */
package com.zenrifen.setting.ui.contact.email

import com.zenrifen.apilayer.repository.custservice.MessageTypeResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class EmailContactMessageTypeSuccessHandler(
    private val viewModel: EmailContactViewModel
) : (MessageTypeResponse?) -> Any {

    override fun invoke(response: MessageTypeResponse?): Any {
        // As in the email handler, a null response publishes nothing.
        response?.let {
            viewModel.messageTypeLiveData.value = Response.Success(it)
        }
        return response as FormData? ?: Unit
    }
}
