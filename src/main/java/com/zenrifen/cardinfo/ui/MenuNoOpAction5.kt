package com.zenrifen.cardinfo.ui

/**
 * Singleton () -> Unit that does nothing when invoked.
 */
object MenuNoOpAction5 : () -> Unit {
    override fun invoke() = Unit
}
