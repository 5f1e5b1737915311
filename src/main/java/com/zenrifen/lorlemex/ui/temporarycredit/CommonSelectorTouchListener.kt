/*
 * Opens a bottom-sheet selector of the given items when the edit text gets a tap rather than a
 * drag. ACTION_DOWN records the start point in the caller-supplied float refs. ACTION_MOVE and
 * ACTION_UP then test the distance from that point against touchSlop on each axis. A qualifying UP
 * is dropped if the window is obscured, and is debounced through a timestamp kept in the view's
 * tag before the sheet is shown.
 */
package com.zenrifen.lorlemex.ui.temporarycredit

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import app.model.slider.ListItem
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.ui.CommonSelectorBottomSheetFragment
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Touch listener for selector.
 */
class CommonSelectorTouchListener<T>(
    val startX: Ref.FloatRef,
    val startY: Ref.FloatRef,
    val touchSlop: Int,
    editText: EditText,
    val activity: CreateTemporaryCreditActivity,
    list: ArrayList<T>
) : View.OnTouchListener {
    val view: View = editText
    /**
     * T must be ListItem in practice, since this list is later passed on as List<ListItem> through
     * an unchecked cast.
     */
    val items: List<T> = list

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                // Returning true on DOWN keeps the rest of this gesture coming to this listener.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val isTouchWithinScrollTolerance = abs(event.x - startX.element) <= touchSlop &&
                        abs(event.y - startY.element) <= touchSlop
                // Example with touchSlop 8: a move of 5 px across and 9 px down is out of
                // tolerance, so false is returned.
                return isTouchWithinScrollTolerance
            }
            MotionEvent.ACTION_UP -> {
                val isTouchWithinScrollTolerance = abs(event.x - startX.element) <= touchSlop &&
                        abs(event.y - startY.element) <= touchSlop

                if (isTouchWithinScrollTolerance) {
                    // Ignore touches delivered while the window is obscured.
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                        return false
                    }

                    // If the last accepted tap was at 1000 ms and this one is at 1500 ms, 500 is
                    // not over 800 and no sheet opens.
                    val currentTimeMillis = System.currentTimeMillis()
                    // Taps repeated within 800 ms are swallowed unless the view is checkable.
                    if ((currentTimeMillis - view.getViewTagValue() > 800L)
                        || view is Checkable
                    ) {
                        view.setViewTagValue(currentTimeMillis)

                        val commonSelectorFragment = CommonSelectorBottomSheetFragment(
                            activity.getString(R.string.CL_018),
                            @Suppress("UNCHECKED_CAST") (items as List<ListItem>),
                            activity.ReasonItemListener()
                        )

                        commonSelectorFragment.show(
                            activity.supportFragmentManager,
                            "CommonSelectorBottomSheetFragment.kt"
                        )
                    }

                    return true
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
        }
        return false
    }
}
