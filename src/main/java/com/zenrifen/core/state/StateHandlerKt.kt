package com.zenrifen.core.state

import com.zenrifen.core.base.BaseActivity
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

/** handleResponse for screens that take the failure itself: onError handles every error but a 403 or a lost connection. */
fun <T> BaseActivity.stateHandler(response: Response<T>, onSuccess: (T) -> Unit, onError: (Failure) -> Unit) =
    handleResponse(response, onError = { onError(it.failure); true }, onSuccess = onSuccess)
