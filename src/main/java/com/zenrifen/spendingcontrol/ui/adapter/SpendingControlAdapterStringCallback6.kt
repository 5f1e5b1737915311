/*
 * A no-op (String) -> Unit object with an empty invoke.
 */
package com.zenrifen.spendingcontrol.ui.adapter

object SpendingControlAdapterStringCallback6 : (String) -> Unit {

    override fun invoke(p1: String) {
    }
}
