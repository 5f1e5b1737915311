/*
 * Asks the view model for card details when the button is tapped and a card is selected. Tap
 * detection, the obscured-window check and the 800 ms debounce work as in the other scan-pay
 * listeners. A tap is accepted only if the release lands within touchSlop of the press. The click
 * time is kept in the button's tag.
 */
package com.zenrifen.paybill.ui.scanpay

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref

class ScanPayTapListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: AppCompatButton,
    private val activity: ScanAndPayActivity
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                this.startX.element = event.x
                this.startY.element = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val isClick = Math.abs(event.x - this.startX.element) <= this.touchSlop && Math.abs(event.y - this.startY.element) <= this.touchSlop
                return isClick
            }

            MotionEvent.ACTION_UP -> {
                // Example: with touchSlop 10, a press at (40,40) and a release at (48,35) differ
                // by 8 and 5, both within slop, so this counts as a tap.
                val isClick = Math.abs(event.x - this.startX.element) <= this.touchSlop && Math.abs(event.y - this.startY.element) <= this.touchSlop
                if (!isClick) {
                    return true
                }
                // Touches delivered through an obscuring window are rejected
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                    val currentClickTime = System.currentTimeMillis()
                    val last = this.view.getViewTagValue()
                    // Repeated clicks within 800 ms are ignored unless the view is checkable
                    if (currentClickTime - last > 800 || this.view is Checkable) {
                        // The time is recorded even when no card is selected, so a tap that does
                        // nothing still blocks another tap for 800 ms.
                        this.view.setViewTagValue(currentClickTime)
                        val cardInfo = this.activity.selectedCard
                        // With no selected card, the accepted tap performs no request but is still
                        // consumed.
                        if (cardInfo != null) {
                            this.activity.viewModel.getCardInfo(cardInfo)
                        }
                    }
                    return true
                }
                return false
            }

            MotionEvent.ACTION_CANCEL -> {
                return true
            }

            else -> {
                return false
            }
        }
    }
}
