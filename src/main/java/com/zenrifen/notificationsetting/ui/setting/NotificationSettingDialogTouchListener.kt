/*
 * Turns touches on an EditText in NotificationSettingActivity into a debounced tap that opens the
 * activity's due-date picker. ACTION_DOWN stores the position in the shared holders, and MOVE and
 * UP are then measured against touchSlop. Touches flagged as coming through an obscured window
 * return false. Each accepted tap writes its time into the view's tag before onLongClick runs, so
 * the next tap is compared with it.
 */
package com.zenrifen.notificationsetting.ui.setting

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref

class NotificationSettingDialogTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: View,
    private val activity: NotificationSettingActivity
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = downX.element - event.x
                val dy = downY.element - event.y
                // True only while both offsets stay within touchSlop, so a drag stops being
                // consumed once it leaves the slop square.
                return Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop
            }
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
            MotionEvent.ACTION_UP -> {
                val dx = downX.element - event.x
                val dy = downY.element - event.y

                if (Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop) {
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED).equals(
                            0
                        )
                    ) {
                        val currentClickTime = System.currentTimeMillis()
                        val lastClickTime = view.getViewTagValue()

                        // Ignore repeated clicks within 800 ms
                        if (currentClickTime - lastClickTime <= 800L
                            && view !is Checkable
                        ) {
                            return true
                        }

                        // The time is stored only for accepted taps; with one accepted at 10 000
                        // ms, a tap at 10 600 ms is ignored and one at 10 900 ms passes.
                        view.setViewTagValue(currentClickTime)
                        // The cast requires the view given to the constructor to be an EditText.
                        onLongClick(view as EditText)
                        return true
                    }
                    return false
                }
                return true
            }

            else -> return false
        }
    }

    private fun onLongClick(view: EditText) {
        // When dueDatePicker is null nothing is shown; otherwise the dialog is shown through the
        // activity's fragment manager.
        activity.dueDatePicker?.show(activity.supportFragmentManager, "")
    }
}
