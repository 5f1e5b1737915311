/*
 * Turns the touch sequence on a ContactTextViewInputSelection into a guarded tap that opens a
 * bottom sheet of business options. DOWN records the start point, and MOVE and UP compare later
 * positions with it against touchSlop. An UP is accepted only if it stays within the slop, the
 * window is not obscured and the tap passes the 800 ms repeat check. An accepted tap builds a
 * SelectFormBottomSheetFragment from the activity's current language and the options given at
 * construction. It then shows the sheet under a fixed tag, and the chosen item goes to
 * SetBusinessDropdownItemClick built around the activity.
 */
package com.zenrifen.spendingcontrol.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.widget.input.ContactTextViewInputSelection
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import app.form.model.FormBottomSheetModel

/**
 * options is handed to the sheet as it is; this class neither filters nor copies it.
 */
class BusinessDropdownClickListener(
    val startX: Ref.FloatRef,
    val startY: Ref.FloatRef,
    val touchSlop: Int,
    selection: ContactTextViewInputSelection,
    val activity: FillUpdateIncomeActivity,
    val options: List<FormBottomSheetModel>
) : View.OnTouchListener {

    val view: View = selection

    override fun onTouch(
        v: View,
        event: MotionEvent
    ): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Kept in the shared Ref cells so the later MOVE and UP calls can measure their
                // drift from here.
                startX.element = event.x
                startY.element = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element
                // The Int touchSlop is compared with Float distances, so a slop of 8 accepts a
                // drift of 8.0 px but not 8.5 px.
                return abs(dx) <= touchSlop
                    && abs(dy) <= touchSlop
            }

            MotionEvent.ACTION_UP -> {

                val isClickCandidate =
                    abs(event.x - startX.element) <= touchSlop &&
                            abs(event.y - startY.element) <= touchSlop

                // A drag that ended outside the slop is consumed without opening the sheet.
                if (!isClickCandidate) {
                    return true
                }

                // Obscured touches are left unhandled by returning false.
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                    return false
                }

                val currentTime = System.currentTimeMillis()
                val lastClickTime = view.getViewTagValue()
                // Ignore repeated clicks within 800 ms, except for checkable views
                if (currentTime - lastClickTime > 800L || view is Checkable) {
                    view.setViewTagValue(currentTime)
                    val button = view as ContactTextViewInputSelection
                    val key = activity.getCurrentLanguage()
                    // Each accepted tap creates a new fragment. A second tap within 800 ms never
                    // gets here unless the view is Checkable, so it opens no second sheet.
                    SelectFormBottomSheetFragment(
                        currentLanguage = key,
                        itemLists = options,
                        onItemSelected = SetBusinessDropdownItemClick(activity)
                    )
                        .show(
                            activity.supportFragmentManager,
                            "SelectFormBottomSheetFragment.kt"
                        )
                    return true
                } else {
                    return true
                }
            }

            // Cancel is consumed with no action.
            MotionEvent.ACTION_CANCEL -> { return true }
        }
        return false
    }
}
