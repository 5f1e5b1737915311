/*
 * Handles taps on the minus control of a redeem row: it lowers the quantity text by one, never
 * below 1, reports the new count to the item's validation callback and recomputes whether the plus
 * control (clearButton) may be used. Gesture tracking follows the other row listeners: DOWN stores
 * the start point in downX and downY, MOVE and UP compare against touchSlop, and touches through
 * an obscuring window are refused with false.
 */
package com.zenrifen.renvirix.ui.config.adapter

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageButton
import app.redeem.PointRedeemItemModel
import com.zenrifen.core.extension.lastClickTime
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class MinusTouchListener(
    private val touchSlop: Int,
    private val view: View,
    private val item: PointRedeemItemModel,
    private val holder: PointRedeemAdapter.PointRedeemViewHolder,
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                return true
            }

            MotionEvent.ACTION_UP -> {
                val upX = event.x
                val upY = event.y
                // Example with touchSlop 8: down at (10, 10), up at (17, 12) drifts 7 and 2, so it
                // is a tap; up at (20, 10) drifts 10, so it is taken as a slide and consumed with
                // no action.
                if (abs(upX - downX.element) <= touchSlop && abs(upY - downY.element) <= touchSlop) {
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - this.view.lastClickTime > 800 || this.view is Checkable) {
                            this@MinusTouchListener.view.lastClickTime = currentTime
                            val imageView = this@MinusTouchListener.view as AppCompatImageButton
                            val binding = holder.binding
                            // A quantity text that is not a whole number leaves the tap with no
                            // effect.
                            val count = binding.editText.text.toString().toIntOrNull() ?: return true
                            // Text "3" becomes "2"; text "1" stays as it is. setText also runs the
                            // edit text's QuantityTextWatcher, which disables this button once the
                            // count is below 2.
                            if (count > 1) {
                                binding.editText.setText((count - 1).toString())
                            }
                            // holder.currentCount() rereads the edit text, so validation sees the
                            // decremented value.
                            item.onValidate(holder.currentCount(), binding.amountInput.getAmount(), item)
                            // canRedeem asks whether one more unit is affordable, so after a
                            // decrement the plus control can become enabled again.
                            binding.clearButton.isEnabled = holder.canRedeem(item)
                        }
                        return true
                    } else {
                        //触摸遮挡弹窗
                        return false
                    }
                } else {
                    //滑动触摸事件
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x
                val moveY = event.y
                //  移动偏移量是否大于 TOUCH_SLOP
                if (abs(moveX - downX.element) > touchSlop || abs(moveY - downY.element) > touchSlop) {
                    return false
                }
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                // 忽略取消事件
                return true
            }
        }

        return false
    }

}
