package com.zenrifen.spendingcontrol.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Takes the focus off a field when the keyboard's done action is pressed (the income form's work
 * place field); the keyboard still handles the action itself.
 */
class ClearFocusOnDoneListener : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) v.clearFocus()
        return false
    }
}
