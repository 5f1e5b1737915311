package com.zenrifen.dashboard.ui.atmpin

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

@Suppress("FunctionName")
internal class CheckUserEmailFailureHandler(private val viewModel: EmailNotiViewModel)
    : (Failure) -> Any {
    /**
     * Returns the same Failure after posting it to emailNotiResponse as an error.
     */
    override fun invoke(it: Failure) = it.also { viewModel.emailNotiResponse.value = Response.Error(it) }
}
