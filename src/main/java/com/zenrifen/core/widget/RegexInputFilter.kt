/*
 * Keeps an edit only when all of its inserted text matches regex; otherwise the insertion becomes
 * empty.
 */
package com.zenrifen.core.widget

import android.text.InputFilter
import android.text.Spanned

class RegexInputFilter(
  private val regex: Regex
): InputFilter {
  override fun filter(
    source: CharSequence?,
    start: Int,
    end: Int,
    dest: Spanned?,
    dstart: Int,
    dend: Int
  ): CharSequence? {
    val str = source?.subSequence(start, end).toString()
    return if (str.matches(regex)) null else ""
  }
}
