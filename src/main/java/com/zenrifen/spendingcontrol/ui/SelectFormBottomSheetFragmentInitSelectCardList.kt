/*
 * Passes the picked form item to the owning sheet's onItemSelected, then dismisses that sheet in
 * that order.
 */
package com.zenrifen.spendingcontrol.ui

import app.form.model.FormBottomSheetModel

internal class SelectFormBottomSheetFragmentInitSelectCardList(private val owner: SelectFormBottomSheetFragment) :
    (FormBottomSheetModel) -> Unit {
    override fun invoke(it: FormBottomSheetModel) {
        owner.onItemSelected(it)
        owner.dismiss()

    }

}
