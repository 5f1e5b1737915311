/*
 * Dispatches focus changes by mode. Mode 0 forwards them to a (View, Boolean) function held in
 * target. Any other mode requires target to be a FillUpdateIncomeActivity and, on focus loss,
 * tidies its occupation field.
 */
package com.zenrifen.core.widget

import android.view.View
import com.zenrifen.spendingcontrol.ui.FillUpdateIncomeActivity

class FocusChangeListener(
    private val target: Any,
    private val mode: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                (target as (View, Boolean) -> Unit).invoke(view, hasFocus)
            }
            else -> {
                val activity = target as FillUpdateIncomeActivity
                if (!hasFocus) {
                    var trimmed = activity.binding.edtOccupation.text.toString().trim()
                    // Dùng vòng lặp để thay thế mọi chuỗi "  " bằng " "
                    while (trimmed.contains("  ")) {
                        // Example: "  a    b " trims to "a    b", becomes "a  b" after one pass
                        // and "a b" after the second; tabs are left as they are.
                        trimmed = trimmed.replace("  ", " ")
                    }
                    activity.binding.edtOccupation.setText(trimmed)
                }
            }
        }
    }
}
