/*
 * Turns touches on a save button in NotificationSettingActivity into a debounced tap that stores
 * the email notification setting. onTouch tracks the down position in the shared float holders and
 * rejects moves and ups that go beyond touchSlop or come from an obscured window. It also ignores
 * repeats, stamping the view's tag with each accepted tap time. onLongClick then builds a
 * SetEmailNotiRequest from the activity's switch and email values and passes it to the activity's
 * view model.
 */
package com.zenrifen.notificationsetting.ui.setting

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.apilayer.repository.custops.SetEmailNotiRequest
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref

class SaveEmailTouchListener(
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
                // A false result leaves the move unconsumed once the finger leaves the slop square
                // around the down point.
                return Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop
            }
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
            MotionEvent.ACTION_UP -> {
                var dx = downX.element - event.x
                var dy = downY.element - event.y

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
                            // Checkable views skip this check, so toggles respond to every tap; a
                            // plain button tapped at 10 000 ms and again at 10 500 ms acts only
                            // once.
                            return true
                        }

                        view.setViewTagValue(currentClickTime)
                        onLongClick(view as Button)
                        return true
                    }
                    // A touch from an obscured window is returned as not handled instead of being
                    // acted on.
                    return false
                }
                return true
            }
            else -> return false
        }
    }

    private fun onLongClick(view: Button) {
        // The status is "Y" when switchEmail is on and "N" otherwise; the address falls back from
        // activity.email to the stored setting's email and then to an empty string, so with
        // activity.email null the stored address is sent.
        activity.viewModel.setEmailNotification(
            SetEmailNotiRequest(
                emailStatus = if (activity.binding.switchEmail.getSwitchState()) "Y" else "N",
                email = activity.email ?: activity.emailNotiSetting?.email ?: ""
            )
        )
    }
}
