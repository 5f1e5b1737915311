package com.zenrifen.setting.ui.contact.email

import com.zenrifen.apilayer.repository.custservice.PostMessageResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class EmailContactPostMessageSuccessHandler(
    private val viewModel: EmailContactViewModel
) : (PostMessageResponse?) -> Any {

    override fun invoke(response: PostMessageResponse?): Any {
        // A null response is still published as Success(null), replacing the earlier Loading
        // value.
        viewModel.postMessageLiveData.value = Response.Success(response!!)
        return response as FormData
    }
}
