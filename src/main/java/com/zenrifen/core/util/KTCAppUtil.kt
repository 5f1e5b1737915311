package com.zenrifen.core.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KTCAppUtil {
    /**
     * Focuses view and asks the input method to show the soft keyboard for it.
     */
    fun showSoftKey(context: Context, view: View) {
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
