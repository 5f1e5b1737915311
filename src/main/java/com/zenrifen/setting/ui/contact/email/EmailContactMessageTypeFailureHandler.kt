/*
 * Failure callback for the message-type request: publishes the failure as Response.Error on
 * messageTypeLiveData and returns it unchanged.
 */
package com.zenrifen.setting.ui.contact.email

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

internal class EmailContactMessageTypeFailureHandler(
    private val viewModel: EmailContactViewModel
) : (Failure) -> Any {

    override fun invoke(it: Failure): Any {
        viewModel.messageTypeLiveData.value = Response.Error(it)
        return it
    }
}
