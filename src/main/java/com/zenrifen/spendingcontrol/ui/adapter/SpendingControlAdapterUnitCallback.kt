/*
 * A no-op (Unit) -> Unit callback; invoking it has no effect.
 */
package com.zenrifen.spendingcontrol.ui.adapter

object SpendingControlAdapterUnitCallback : (Unit) -> Unit {

    override fun invoke(p1: Unit) {
    }
}
