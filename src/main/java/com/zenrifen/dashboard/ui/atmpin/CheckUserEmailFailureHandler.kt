package com.zenrifen.dashboard.ui.atmpin

import androidx.activity.result.a_2
import com.zenrifen.networks.model.Failure

@Suppress("FunctionName")
internal class CheckUserEmailFailureHandler(private val viewModel: ATMPinViewModel)
    : (Failure) -> Any {
    /**
     * Returns the same Failure after passing it to a_2.y with emailNotiResponse.
     */
    override fun invoke(it: Failure) = it.also { a_2.y(it, viewModel.emailNotiResponse) }
}
