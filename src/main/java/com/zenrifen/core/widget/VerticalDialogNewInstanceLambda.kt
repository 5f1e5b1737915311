/*
 * A no-op callback taking an EditConfig; invoking it has no effect.
 */
package com.zenrifen.core.widget

internal object VerticalDialogNewInstanceLambda : (EditConfig) -> Unit {
    override fun invoke(config: EditConfig) {
    }
}
