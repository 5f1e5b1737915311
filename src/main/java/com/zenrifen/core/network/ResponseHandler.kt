package com.zenrifen.core.network

import com.zenrifen.core.base.BaseActivity
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.networks.model.Response

/**
 * Hands a request's state to a screen's handlers through BaseActivity.handleResponse: onSuccess gets
 * the value; onError may take an error over (true: handled, no error sheet); onFailure hears of
 * every error after that.
 */
object ResponseHandler {
    fun <T> handle(
        activity: BaseActivity,
        response: Response<T>,
        onSuccess: (T) -> Unit = {},
        onError: (Response.Error) -> Boolean = { false },
        onFailure: (Response.Error) -> Unit = {}
    ) = activity.handleResponse(response, onError = { error -> onError(error).also { onFailure(error) } }, onSuccess = onSuccess)
}
