package com.zenrifen.ktcservices.common

import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

/**
 * Base of the whole-screen apply-card and check-status pages: a KTC services screen that shows a
 * progress dialog, observes a state and hands a failed answer to the screen's handlers.
 */
abstract class BaseKTCServiceCardActivity<VBinding : ViewBinding> : BaseKTCServicesScreen<VBinding>() {

    /** type names the dialog's style; every style shows the one loading view. */
    fun showProgressDialog(type: String) = showLoadingView()

    fun <T> observeState(state: LiveData<T>, onChanged: (T) -> Unit) = state.observe(this) { onChanged(it) }

    /**
     * state is a Response or a use case's Result. Loading keeps the progress dialog; an answer closes
     * it. A failure goes to errorHandler, which returns true when it dealt with it; otherwise the
     * error sheet shows and its button runs retryHandler.
     */
    fun handleResult(state: Any?, retryHandler: () -> Unit, errorHandler: (Response.Error) -> Boolean = { false }) {
        val response = if (state is Result<*, *>) {
            state.result({ Response.Error(it as Failure) }, { Response.Success(it) }) as Response<*>
        } else state as? Response<*> ?: return
        handleResponse(response, onError = errorHandler, configDialog = { it.onPositiveClicked = retryHandler }) { }
    }
}
