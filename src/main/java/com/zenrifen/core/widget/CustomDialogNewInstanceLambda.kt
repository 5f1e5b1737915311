/*
 * A no-op callback that accepts a custom dialog config and ignores it.
 */
package com.zenrifen.core.widget

internal object CustomDialogNewInstanceLambda : (CustomDialog.Config) -> Unit {
    override fun invoke(config: CustomDialog.Config) = Unit
}
