/*
 * A private singleton function object that does nothing when invoked.
 */
package com.zenrifen.spendingcontrol.ui

private object NoOpDocumentDialogAction2 : () -> Unit {
    override fun invoke() = Unit
}
