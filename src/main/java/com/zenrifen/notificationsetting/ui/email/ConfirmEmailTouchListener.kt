/*
 * Turns raw touches on a button in ConfirmEmailActivity into a single debounced tap that submits
 * an email notification setting. onTouch stores the down position in the shared downX and downY
 * holders. It then measures later moves and the final up against touchSlop, refuses touches from
 * an obscured window, and drops repeats, and only after those checks calls onLongClick.
 * onLongClick reads the activity's email field and either passes it to the activity's view model
 * or shows the activity's invalid-email error.
 */
package com.zenrifen.notificationsetting.ui.email

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.apilayer.repository.custops.SetEmailNotiRequest
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.util.isValidEmail
import kotlin.jvm.internal.Ref

class ConfirmEmailTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: View,
    private val activity: ConfirmEmailActivity
) : View.OnTouchListener {

    /**
     * The result reports whether the event was consumed: false from MOVE once the finger leaves
     * the slop square, and false from UP when the window was obscured.
     */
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
                return Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop
            }
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
            MotionEvent.ACTION_UP -> {
                var dx = downX.element - event.x
                var dy = downY.element - event.y

                // Example with touchSlop 8: down at (100, 200) and up at (105, 194) gives dx -5
                // and dy 6, both within 8, so this counts as a tap; an up 9 px away on either axis
                // is consumed with no action.
                if (Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop) {
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED).equals(
                            0
                        )
                    ) {
                        val currentClickTime = System.currentTimeMillis()
                        // The tag read here belongs to the constructor's view, not to the v
                        // argument, and holds the time of the last accepted tap.
                        val lastClickTime = view.getViewTagValue()

                        // Ignore repeated clicks within 800 ms
                        if (currentClickTime - lastClickTime <= 800L
                            && view !is Checkable
                        ) {
                            return true
                        }

                        view.setViewTagValue(currentClickTime)
                        // The cast requires the view passed to the constructor to be a Button.
                        onLongClick(view as Button)
                        return true
                    }
                    return false
                }
                return true
            }
            else -> return false
        }
    }

    private fun onLongClick(view: Button) {
        // Only text that passes isValidEmail is sent, always with status "N"; otherwise no request
        // reaches the view model.
        if (activity.binding.edtEmail.text.toString().isValidEmail()) {
            activity.viewModel.setEmailNotification(
                SetEmailNotiRequest(
                    emailStatus = "N",
                    email = activity.binding.edtEmail.text.toString()
                )
            )
        } else {
            activity.showErrorEmailInvalidate()
        }
    }
}
