/*
 * Turns a tap on the message-type selection field into a bottom sheet of type options, and ignores
 * drags and quick repeats. ACTION_DOWN stores the start point in the shared FloatRef holders.
 * ACTION_MOVE reports whether the finger is still within touchSlop. ACTION_UP opens the sheet only
 * when the total travel stays inside the slop, the window is not obscured, and more than 800 ms
 * have passed since the last accepted tap, whose time is kept in the view's tag. The chosen item
 * goes to TypeSelectHandler.
 */
package com.zenrifen.setting.ui.contact.email

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.ui.CommonSelectorBottomSheetFragment
import com.zenrifen.core.widget.input.ContactTextViewInputSelection
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.abs

class SelectorTouchListener(
    private val startX: FloatRef,
    private val startY: FloatRef,
    private val touchSlop: Int,
    selection: ContactTextViewInputSelection,
    private val activity: EmailContactActivity
) : View.OnTouchListener {

    private val target: View = selection

    override fun onTouch(v: View?, event: MotionEvent): Boolean {

        val action = event.action
        if (action == MotionEvent.ACTION_DOWN) {
            startX.element = event.x
            startY.element = event.y
            return true
        } else if (action == MotionEvent.ACTION_MOVE) {
            val offsetX = event.x - startX.element
            val offsetY = event.y - startY.element
            // Example with touchSlop 8: a move of 5 px right and 3 px down returns true, while 9
            // px on either axis returns false.
            return abs(offsetX) <= touchSlop && abs(offsetY) <= touchSlop
        } else if (action == MotionEvent.ACTION_UP) {
            val offsetX = event.x - startX.element
            val offsetY = event.y - startY.element
            // A release beyond the slop on either axis counts as a drag, so the event is consumed
            // but no sheet opens.
            if (abs(offsetX) > touchSlop || abs(offsetY) > touchSlop) {
                return true
            } else {
                // A tap delivered while another window covers this one is not consumed and opens
                // nothing.
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                    val currentTime = System.currentTimeMillis()
                    val lastClick = target.getViewTagValue()
                    // Ignore repeated clicks within 800 ms unless the view is checkable
                    if (currentTime - lastClick > 800L || target is Checkable) {
                        // The time is stored before the sheet is shown, so a second release 300 ms
                        // later falls into the ignored branch.
                        target.setViewTagValue(currentTime)
                        val bottomSheet = CommonSelectorBottomSheetFragment(
                            title = activity.getString(R.string.CKTC_20),
                            selectedList = activity.typeItems,
                            onSelected = TypeSelectHandler(
                                activity = activity
                            )
                        )
                        bottomSheet.show(activity.supportFragmentManager, "CommonSelectorBottomSheetFragment.kt")
                        return true
                    } else {
                        return true
                    }
                } else {
                    return false
                }
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            return true
        }
        // Any other action is left unconsumed.
        return false
    }
}
