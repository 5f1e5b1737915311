/*
 * Handles taps on the plus control of a redeem row: it raises the quantity text by one, capped at
 * couponNo for ECOUPON items and uncapped for other types, then updates its own enabled state and
 * reports to the item's validation callback. Touches that drift past touchSlop, arrive through an
 * obscuring window, or come within 800 ms of the last accepted tap change nothing.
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

class PlusTouchListener(
    private val touchSlop: Int,
    private val view: View,
    private val item: PointRedeemItemModel,
    private val holder:  PointRedeemAdapter.PointRedeemViewHolder,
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
                if (abs(upX - downX.element) <= touchSlop && abs(upY - downY.element) <= touchSlop) {
                    // FLAG_WINDOW_IS_OBSCURED is set when another visible window covered this one
                    // at the touch; such an UP returns false, so the event passes on to the view's
                    // own onTouchEvent.
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - this.view.lastClickTime > 800 || this.view is Checkable) {
                            this@PlusTouchListener.view.lastClickTime = currentTime
                            val imageView = this@PlusTouchListener.view as AppCompatImageButton
                            val binding = holder.binding
                            // The literal matches the adapter's private TYPE_ECOUPON constant.
                            val isOutLimit = item.type == "ECOUPON"
                            if (isOutLimit) {
                                // A null couponNo falls back to 0, which blocks every increment.
                                // With couponNo 3, text "2" becomes "3", and a further tap leaves
                                // "3".
                                val couponNo = item.couponNo ?: PointRedeemAdapter.PointRedeemViewHolder.DEFAULT_INDEX
                                // The quantity text should be a whole number; otherwise it counts
                                // as 0.
                                val currentCount = binding.editText.text.toString().toIntOrNull() ?: 0
                                if (currentCount < couponNo) {
                                    binding.editText.setText((currentCount + 1).toString())
                                }
                            } else {
                                // Non-ECOUPON items have no cap here: text "4" becomes "5", and
                                // unreadable text becomes "1".
                                val curr = (binding.editText.text.toString().toIntOrNull() ?: 0) + 1
                                binding.editText.setText("${curr}")
                            }
                            // Set after the increment, so plus turns disabled once one more unit
                            // would exceed the points or coupon limit; a disabled view no longer
                            // gets this listener's calls.
                            imageView.isEnabled = holder.canRedeem(item)
                            // Runs after the text change, so the callback receives the new count.
                            item.onValidate(holder.currentCount(), binding.amountInput.getAmount(), item)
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
                //移动偏移量是否大于 TOUCH_SLOP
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
