/*
 * Turns raw touch events into one accepted tap. The down position goes into the shared downX and
 * downY holders, and later events are measured against it. Only a lift that passes the distance,
 * window and time checks sends the registration through the activity's view model. The last
 * accepted time lives in the button's tag.
 */
package com.zenrifen.setting.ui.statement

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.apilayer.repository.custops.RegisterStatementRequest
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import ui.binding2.ContactEditBinding

/**
 * Confirm button of the add-email screen: an accepted tap (within touchSlop, window not obscured,
 * more than 800 ms after the last one) registers the typed e-mail for statements.
 */
class ButtonTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: Button,
    private val activity: AddNewEmailActivity,
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                return true
            }
            MotionEvent.ACTION_MOVE ->
                return abs(event.x - downX.element) <= touchSlop && abs(event.y - downY.element) <= touchSlop
            MotionEvent.ACTION_UP -> {
                // A lift more than touchSlop away on either axis is swallowed without a request;
                // for example, 20 px off with a slop of 16.
                if (abs(event.x - downX.element) > touchSlop || abs(event.y - downY.element) > touchSlop) return true
                if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) return false
                val now = System.currentTimeMillis()
                // With the last accepted tap at 10,000 ms, a lift at 10,500 is dropped and one at
                // 10,900 goes through; a Checkable view skips the wait.
                if (now - view.getViewTagValue() > 800L || view is Checkable) {
                    view.setViewTagValue(now)
                    // The post channel stays on while the new address waits for confirmation.
                    activity.viewModel.registerStatement(
                        RegisterStatementRequest(
                            email = (activity.binding as ContactEditBinding).secondInput.editText,
                            hardCopy = true
                        )
                    )
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> return true
        }
        return false
    }
}
