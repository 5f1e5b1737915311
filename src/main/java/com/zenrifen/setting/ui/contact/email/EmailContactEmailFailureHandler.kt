/*
 * Failure callback for the email notification request: publishes the failure as Response.Error on
 * emailNotiLiveData and returns it unchanged.
 */
package com.zenrifen.setting.ui.contact.email

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

internal class EmailContactEmailFailureHandler(
    private val viewModel: EmailContactViewModel
) : (Failure) -> Any {

    override fun invoke(it: Failure): Any {
        viewModel.emailNotiLiveData.value = Response.Error(it)
        return it
    }
}
