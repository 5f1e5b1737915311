/*
 * Touch listener that turns a short tap into opening the redemption summary through the activity's
 * pointService. ACTION_DOWN records the start point in shared FloatRefs, and MOVE and UP measure
 * against it with touchSlop. A release within slop on both axes is a tap; it is then checked for
 * an obscured window and an 800 ms debounce held in the button's view tag. An accepted tap builds
 * a CouponDisplay from the activity's current state.
 */
package com.zenrifen.renvirix.ui.summary

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import app.model.slider.CouponDisplay

internal class ConfirmTouchListener constructor(
    startX: Ref.FloatRef,
    startY: Ref.FloatRef,
    touchSlop: Int,
    button: AppCompatButton,
    private val activity: RenviRixSummaryActivity
) :
    View.OnTouchListener {
    /**
     * Held by reference, so DOWN here and later MOVE or UP events share one start point with the
     * caller's FloatRefs.
     */
    private val startX: Ref.FloatRef = startX
    private val startY: Ref.FloatRef = startY
    private val touchSlop: Int = touchSlop
    private val button: View = button

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                return true
            }
            MotionEvent.ACTION_UP -> {
                // A release past touchSlop on either axis counts as a drag and is consumed without
                // opening anything; with slop 8, a move of (3, 9) fails on y.
                if (abs(event.x - startX.element) > touchSlop.toFloat() ||
                    abs(event.y - startY.element) > touchSlop.toFloat()
                ) {
                    return true
                } else {
                    // Touches delivered while the window is obscured are not consumed.
                    if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) return false
                    val currentClickTime = System.currentTimeMillis()
                    // clicks within 800 ms of the last one are ignored unless the view is checkable
                    if (currentClickTime - getViewTagValue(button) > 800L || button is Checkable) {
                        // Only accepted clicks update the tag. For taps 500 ms and 900 ms after an
                        // accepted one, the first is ignored and the second passes (900 > 800).
                        // Missing coupon fields become empty strings.
                        setViewTagValue(button, currentClickTime)

                        // subCategory and redeemConfirmResponse are read at tap time, so values
                        // the activity sets after this listener is built are used.
                        activity.pointService.openRedemptionSummary(
                            activity = activity,
                            couponDisplay = CouponDisplay(
                                code = activity.subCategory?.name ?: "",
                                cardNo = activity.redeemConfirmResponse?.cardNumber ?: "",
                                merchantId = activity.redeemConfirmResponse?.merchantId ?: "",
                                expiryDate = activity.redeemConfirmResponse?.expiryDate ?: ""
                            )
                        )
                    }
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Consumes moves only while the finger is still within slop on both axes.
                return !(abs(event.x - startX.element) > touchSlop.toFloat() ||
                        abs(event.y - startY.element) > touchSlop.toFloat())
            }
            // A cancelled gesture is consumed and does nothing.
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
            else -> return false
        }
    }

}
