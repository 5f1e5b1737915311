package com.zenrifen.core.widget

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard that [view] opened.
 */
fun Context.closeKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Keeps only the digits, separators and sign of a formatted amount, e.g. "฿1,234.50" gives
 * "1,234.50".
 */
fun String.stripCurrency(): String = filter { it.isDigit() || it == ',' || it == '.' || it == '-' }
