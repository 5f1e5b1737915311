/*
 * A no-op callback: any form bottom-sheet model passed in is ignored.
 */
package com.zenrifen.spendingcontrol.ui.adapter

import app.form.model.FormBottomSheetModel

object SelectFormBottomSheetAdapterFormCallback : (FormBottomSheetModel) -> Unit {

    override fun invoke(p1: FormBottomSheetModel) {
    }
}
