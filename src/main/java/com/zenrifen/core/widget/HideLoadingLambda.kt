/*
 * A function object whose invocation does nothing and returns Unit.
 */
package com.zenrifen.core.widget

internal object HideLoadingLambda : (() -> Unit) {
    override fun invoke() = Unit
}
