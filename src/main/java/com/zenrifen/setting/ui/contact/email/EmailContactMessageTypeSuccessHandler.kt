package com.zenrifen.setting.ui.contact.email

import com.zenrifen.apilayer.repository.custservice.MessageTypeResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class EmailContactMessageTypeSuccessHandler(
    private val viewModel: EmailContactViewModel
) : (MessageTypeResponse?) -> Any {

    override fun invoke(response: MessageTypeResponse?): Any {
        // Unlike the email handler, a null response is still published, as Success(null).
        viewModel.messageTypeLiveData.value = Response.Success(response!!)
        return response as FormData
    }
}
