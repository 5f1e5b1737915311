/*
 * Receives the date chosen in ExpiryDatePickerSheet, writes it into the expiry EditText and
 * enables btnNext.
 */
package com.zenrifen.activatecard.ui.input

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.EditText
import com.zenrifen.app.R
import ui.expiry.ExpiryDatePickerSheet

class ExpiryDateSelectionListener(
    val activity: ActivateCardInputActivity
) : ExpiryDatePickerSheet.ExpiryDateListener {

    override fun onDateSelected(date: String) {
        val dateExpa: SpannableStringBuilder = SpannableStringBuilder(date)
        // Finds the field by id on the activity rather than through binding. The date string goes
        // in unchanged.
        val currentDate = activity.findViewById<View>(R.id.etInputDateExpired) as EditText
        currentDate.setText(dateExpa)
        activity.binding.apply {
            btnNext.isEnabled = true
        }
    }
}
