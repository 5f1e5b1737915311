/*
 * Handles focus changes in one of two ways, chosen by mode. Mode 0 tidies the work-place text of a
 * FillUpdateIncomeActivity when the field loses focus. Any other mode sets the password field
 * background of an ActivityPdfpasswordValidationBinding when the field gains focus.
 */
package com.zenrifen.spendingcontrol.ui

import android.view.View
import com.zenrifen.app.R
import app.viewbinding.ActivityPdfpasswordValidationBinding

/**
 * target must match mode; otherwise the cast in onFocusChange throws ClassCastException.
 */
class FocusChangeHandler(
    val target: Any,
    val mode: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean
    ) {
        when (mode) {
            0 -> {
                val activity = target as FillUpdateIncomeActivity
                if (!hasFocus) {
                    var inputNote = activity.binding.edtInputWorkPlace.text.toString().trim()
                    // Collapse runs of spaces into a single space
                    while (inputNote.contains("  ")) {
                        inputNote = inputNote.replace("  ", " ")
                    }
                    activity.binding.edtInputWorkPlace.setText(inputNote)
                }
            }
            else -> {
                val binding = target as ActivityPdfpasswordValidationBinding
                if (hasFocus) {
                    val editText = binding.edtPassword
                    val back = R.drawable.bg_edit_text_password
                    editText.setBackgroundResource(back)
                }
            }
        }
    }
}
