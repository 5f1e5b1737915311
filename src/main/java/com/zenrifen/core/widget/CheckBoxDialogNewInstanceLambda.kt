/*
 * A no-op callback that accepts a checkbox dialog config and ignores it.
 */
package com.zenrifen.core.widget

internal object CheckBoxDialogNewInstanceLambda : (CheckBoxDialogFragment.CheckBoxDialogConfig) -> Unit {
    override fun invoke(config: CheckBoxDialogFragment.CheckBoxDialogConfig) = Unit
}
