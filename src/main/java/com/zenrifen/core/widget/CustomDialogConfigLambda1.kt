/*
 * A no-op callback with no arguments that does nothing when invoked.
 */
package com.zenrifen.core.widget

internal object CustomDialogConfigLambda1 : () -> Unit {
    override fun invoke() = Unit
}
