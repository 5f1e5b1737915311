/*
 * Turns a short, stationary tap on an upload button into a request to the activity to upload
 * pending documents, unless too many files are held. ACTION_DOWN saves the start point in
 * FloatRefs owned by the caller, and later events compare against them using touchSlop. A release
 * acts only if it stays within the slop, is not flagged as obscured, and comes more than 800 ms
 * after the last handled tap or on a Checkable button.
 */
package com.zenrifen.spendingcontrol.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import com.zenrifen.app.R
import com.zenrifen.core.extension.viewTagValue
import com.zenrifen.core.ui.ErrorBottomSheetFragment
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class UploadIncomeTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val button: AppCompatButton,
    private val activity: UploadUpdateIncomeActivity
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                return true
            }
            MotionEvent.ACTION_UP -> {
                val diffX = abs(event.x - startX.element)
                val diffY = abs(event.y - startY.element)
                // A release beyond touchSlop on either axis is consumed but starts no upload.
                if (diffX <= touchSlop && diffY <= touchSlop) {
                    // When another window overlapped this one, the event is flagged as obscured;
                    // it then returns false and neither shows the sheet nor uploads.
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        // This event was safe to act upon
                        val now = System.currentTimeMillis()
                        // The tap time is stored on the button before the file check, so a tap
                        // that only shows the error sheet still counts toward the 800 ms spacing.
                        if ((now - button.viewTagValue) > 800 || button is Checkable) {
                            button.viewTagValue = now
                            // Over the limit of 20: show an error instead of moving on
                            if (activity.viewModel.getAllFiles().size > 20) {
                                // The sheet is made non-cancelable, so the user cannot dismiss it
                                // with back or an outside tap. It is shown under the tag
                                // ErrorBottomSheetFragment.kt.
                                ErrorBottomSheetFragment(
                                    title = activity.getString(R.string.PCL_085),
                                    subTitle = activity.getString(R.string.PCL_083),
                                    positiveText = activity.getString(R.string.PCL_082)
                                ).apply { isCancelable = false }.show(activity.supportFragmentManager, "ErrorBottomSheetFragment.kt")
                            } else {
                                // Reached when getAllFiles holds 20 or fewer entries; 21 files
                                // shows the sheet instead.
                                activity.uploadPendingDocuments(true)
                            }
                        }
                        return true
                    } else {
                        // This event was not safe to act upon
                        return false
                    }
                } else
                    return true
            }
            MotionEvent.ACTION_MOVE -> {
                val diffX = event.x - startX.element
                val diffY = event.y - startY.element
                // Moves are consumed only while both offsets stay within touchSlop; with a slop of
                // 8, a 12 px drift returns false.
                return abs(diffX) <= touchSlop && abs(diffY) <= touchSlop
            }
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
            else -> return false
        }
    }
}
