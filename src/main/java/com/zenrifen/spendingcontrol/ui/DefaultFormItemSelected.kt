/*
 * Supplies a shared item-selected callback that ignores the chosen form item.
 */
package com.zenrifen.spendingcontrol.ui

import app.form.model.FormBottomSheetModel

internal object DefaultFormItemSelected : (FormBottomSheetModel) -> Unit {
    override fun invoke(p1: FormBottomSheetModel) {
    }
}
