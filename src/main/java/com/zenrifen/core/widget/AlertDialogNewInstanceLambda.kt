/*
 * A no-op callback that takes a dialog config and ignores it.
 */
package com.zenrifen.core.widget

internal object AlertDialogNewInstanceLambda : (AlertDialogFragment.Config) -> Unit {
    override fun invoke(config: AlertDialogFragment.Config) = Unit
}
