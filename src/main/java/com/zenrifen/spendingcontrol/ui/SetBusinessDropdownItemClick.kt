/*
 * Adapts a business dropdown item callback to FillUpdateIncomeActivity.onItemClicked; the receiver
 * must be that activity, otherwise the cast throws.
 */
package com.zenrifen.spendingcontrol.ui

import app.form.model.FormBottomSheetModel

class SetBusinessDropdownItemClick(private val receiver: Any) : Function1<FormBottomSheetModel, Unit> {
    override fun invoke(model: FormBottomSheetModel) {
        (receiver as FillUpdateIncomeActivity).onItemClicked(model)
    }
}
