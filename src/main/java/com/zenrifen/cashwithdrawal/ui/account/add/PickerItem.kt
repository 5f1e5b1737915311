/*
 * Pairs a display label with a value; the picker shows only the label, through text().
 */
package com.zenrifen.cashwithdrawal.ui.account.add

import picker.PickerData

class PickerItem(val label: String, val value: String) : PickerData {

    override fun text(): String {
        return label
    }
}
