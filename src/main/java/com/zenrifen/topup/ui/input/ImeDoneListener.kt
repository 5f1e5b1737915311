/*
 * Clears focus from the amount field when the keyboard's Done action fires.
 */
package com.zenrifen.topup.ui.input

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class ImeDoneListener(
    private val fragment: TopUpInputFragment
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Clearing focus runs any focus-change listener set on edtAmount.
            fragment.binding.edtAmount.clearFocus()
        }
        // Returning false leaves the action unhandled, so the default Done behaviour still runs.
        return false
    }
}
