/*
 * Turns touches on a layout into debounced taps that act on the fragment's selected card. DOWN
 * records the start point, and movement past touchSlop on either axis cancels the tap. Touches
 * from an obscured window are passed on, and repeat taps within 800 ms of the last accepted one
 * are dropped. An accepted tap then activates the card, starts the OTP screen or asks the view
 * model for the physical-card OTP status, chosen by the two flags in that order.
 */
package com.zenrifen.cardinfo.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.cardinfo.ui.NewCardInfoFragment.Companion.activateCard
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref

class CardInfoTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val targetView: ConstraintLayout,
    private val fragment: NewCardInfoFragment,
    private val useOtpFlow: Boolean,
    /** Set by the five-argument form: an accepted tap activates the selected card. */
    private val activateOnTap: Boolean = false,
) : View.OnTouchListener {

    /**
     * Sets useOtpFlow to false; because activateOnTap is tested first, useOtpFlow would have no
     * effect here anyway.
     */
    constructor(downX: Ref.FloatRef, downY: Ref.FloatRef, touchSlop: Int, layout: ConstraintLayout, fragment: NewCardInfoFragment) :
        this(downX, downY, touchSlop, layout, fragment, useOtpFlow = false, activateOnTap = true)

    override fun onTouch(v: View?, event: MotionEvent): Boolean = when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            startX.element = event.x
            startY.element = event.y
            true
        }

        MotionEvent.ACTION_MOVE -> {
            val dx = event.x - startX.element
            val dy = event.y - startY.element
            !(kotlin.math.abs(dx) > touchSlop || kotlin.math.abs(dy) > touchSlop)
        }

        MotionEvent.ACTION_UP -> {
            val dx = kotlin.math.abs(event.x - startX.element)
            val dy = kotlin.math.abs(event.y - startY.element)
            // A drag that ends past the slop is still consumed, so it neither triggers the card
            // action nor reaches the view's own click handling.
            if (dx > touchSlop || dy > touchSlop) {
                true
            } else if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
                // Touches delivered while the window is obscured are rejected
                false
            } else {
                val currentTime = System.currentTimeMillis()
                val lastClick = targetView.getViewTagValue()
                // Ignore repeated taps within 800 ms, except on checkable views
                if (currentTime - lastClick > 800L || targetView is Checkable) {
                    // The tag is updated even when no card is selected, so such a tap still starts
                    // a new 800 ms window.
                    targetView.setViewTagValue(currentTime)

                    val card = fragment.selectedCard
                    if (card != null) {
                        if (activateOnTap) {
                            fragment.activateCard(card)
                        } else if (useOtpFlow) {
                            val factory = fragment.cardResourceProvider
                            fragment.startActivity(factory.buildStartIntent(fragment.requireContext(), card))
                        } else {
                            // A null card number is sent as an empty string instead of skipping
                            // the check.
                            fragment.viewInfoViewModel.checkActivePhysicalCardOtpStatus(card.cardNumber.orEmpty())
                        }
                    }
                }
                true
            }
        }

        MotionEvent.ACTION_CANCEL -> true
        else -> false
    }
}
