/*
 * Turns raw touches on the download card into a single tap that saves the selected statement PDF.
 * The down point is kept in shared FloatRefs, and moves or releases beyond touchSlop count as
 * drags. A qualifying tap is throttled through a time stored in the view tag and logged to
 * analytics. It then either saves the fragment's cached PDF through StatementActivity.savePdf or
 * shows a CheckBoxDialogFragment whose StatementDownloadCallback does the save.
 */
package com.zenrifen.cardinfo.ui.statement

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.cardview.widget.CardView
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.widget.CheckBoxDialogFragment
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class DownloadTouchListener (
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: CardView,
    private val fragment: StatementListFragment
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                // Returning true on down is what lets this listener receive the later MOVE and UP
                // events of the gesture.
                return true
            }
            MotionEvent.ACTION_UP -> {
                val upX = event.x - downX.element
                val upY = event.y - downY.element

                // A release farther than touchSlop from the down point on either axis is a drag
                // and is consumed without downloading, e.g. slop 8 and a 12 px horizontal shift.
                if (abs(upX) > touchSlop || abs(upY) > touchSlop)
                    return true

                // Touches delivered while another window covers this one are reported as not
                // handled.
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0)
                    return false

                // Ignore repeated clicks within 800 ms
                val currentTime = System.currentTimeMillis()
                val lastTime = view.getViewTagValue()
                val previousClickTime = currentTime - lastTime
                // The previous tap time comes from the view tag written below, e.g. a tap at 1000
                // ms after one at 400 ms gives 600, which is at most 800 and is dropped; Checkable
                // views skip this check.
                if (previousClickTime <= 800 && view !is Checkable)
                    return true

                // Stored only after the checks pass, so dropped taps do not extend the 800 ms
                // window.
                view.setViewTagValue(currentTime)

                AnalyticsTracker.trackEvent(
                    fragment.requireContext(),
                    "track_event", mapOf(
                        Pair(
                            "event_category",
                            "view_statement"
                        ),
                        Pair(
                            "event_action",
                            "push_button"
                        ),
                        Pair(
                            "event_label",
                            "download"
                        )
                    )
                )

                // Without cached content for the selected cycle there is nothing to save, so the
                // tap ends here.
                val contentPdf = fragment.contentCache[fragment.selectedCycle] ?: return true
                val cycle = fragment.selectedCycle
                val activity = (fragment.requireActivity() as? StatementActivity) ?: return true
                // This preference is set by StatementDownloadCallback.onPositive, after which taps
                // save without asking.
                if (activity.prefs.disableStatementDialog) {
                    activity.savePdf(contentPdf, cycle)
                    return true
                }

                val dialog = CheckBoxDialogFragment()
                val bundle = Bundle()
                val option = CheckBoxDialogFragment.CheckBoxDialogConfig().apply {
                    messageText = activity.getString(R.string.SPDI2_POP_001)
                    checkBoxText = activity.getString(R.string.SPDI2_POP_002)
                    positiveText = activity.getString(R.string.SPDI2_POP_004)
                    negativeText = activity.getString(R.string.SPDI2_POP_003)
                }
                // The dialog texts travel as a Parcelable argument under the "OPTION" key.
                bundle.putParcelable("OPTION", option)
                dialog.arguments = bundle
                dialog.listener = StatementDownloadCallback(activity, contentPdf, cycle)
                dialog.show(activity.supportFragmentManager, "")
                return true
            }
            // Returns true only while the finger stays within touchSlop on both axes.
            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x - downX.element
                val moveY = event.y - downY.element
                // Still a press while the finger stays within the touch slop
                return !(abs(moveX) > touchSlop || abs(moveY) > touchSlop)
            }
            // A cancelled gesture is consumed without any download.
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
            else -> {
                // Any other action is reported as not handled.
                return false
            }
        }
    }
}
