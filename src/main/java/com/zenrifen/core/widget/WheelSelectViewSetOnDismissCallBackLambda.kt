/*
 * A no-op callback with no arguments; invoking it has no effect.
 */
package com.zenrifen.core.widget

internal object WheelSelectViewSetOnDismissCallBackLambda : () -> Unit {
    override fun invoke() {
    }
}
