/*
 * A no-op callback with no arguments; invoking it has no effect.
 */
package com.zenrifen.core.widget

internal object WheelSelectViewOnDismissCallBackLambda : () -> Unit {
    override fun invoke() {
    }
}
