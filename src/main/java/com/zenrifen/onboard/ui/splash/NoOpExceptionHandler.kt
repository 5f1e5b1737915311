/*
 * Provides a coroutine exception handler that ignores every exception passed to it, so an uncaught
 * failure in a coroutine carrying it ends without being logged or rethrown.
 */
package com.zenrifen.onboard.ui.splash

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class NoOpExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        //Do nothing, just catch any exception
    }
}
