/*
 * Passes a Google task's result to callback; kind 0 goes through
 * PlayIntegrityRequest.dispatchResult, which only invokes it, so each path calls callback once.
 */
package com.zenrifen.onboard.ui.splash

import com.google.android.gms.tasks.OnSuccessListener

internal class DispatchingSuccessListener<T>(
    private val kind: Int,
    private val callback: (T) -> Unit,
) : OnSuccessListener<T> {

    override fun onSuccess(result: T) {
        when (kind) {
            0 -> PlayIntegrityRequest.dispatchResult(callback, result)
            else -> callback(result)
        }

    }
}
