/*
 * Failure callback for posting a contact message: replaces the Loading value on
 * postMessageLiveData with Response.Error and returns the failure.
 */
package com.zenrifen.setting.ui.contact.email

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

internal class EmailContactPostMessageFailureHandler(
    private val viewModel: EmailContactViewModel
) : (Failure) -> Any {

    override fun invoke(it: Failure): Any {
        viewModel.postMessageLiveData.value = Response.Error(it)
        return it
    }
}
