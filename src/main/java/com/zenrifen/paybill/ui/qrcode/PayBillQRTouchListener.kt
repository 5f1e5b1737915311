/*
 * Refreshes card info when the user taps a text view on the QR screen, using raw touch handling.
 * ACTION_DOWN stores the start point in Ref.FloatRef holders, and later moves or lifts past
 * touchSlop on either axis count as drags. Lifts in an obscured window are left unconsumed. A
 * clean tap more than 800 ms after the last one, or any tap on a Checkable view, asks the
 * fragment's view model to load info for the fragment's card.
 */
package com.zenrifen.paybill.ui.qrcode

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

internal class PayBillQRTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: AppCompatTextView,
    private val fragment: QRCodeFragment
) : View.OnTouchListener {
    override fun onTouch(v: View, e: MotionEvent): Boolean {
        return when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = e.x
                startY.element = e.y
                true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - startX.element
                val dy = e.y - startY.element
                // Returns true only while the finger stays within touchSlop on both axes.
                !(abs(dx) > touchSlop || abs(dy) > touchSlop)
            }
            MotionEvent.ACTION_UP -> {
                val dx = abs(e.x - startX.element)
                val dy = abs(e.y - startY.element)

                when {
                    dx > touchSlop -> {
                        true
                    }
                    dy > touchSlop -> {
                        true
                    }
                    // Returning false leaves an obscured-window tap unconsumed, so no reload is
                    // requested.
                    e.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0 -> {
                        false
                    }
                    else -> {
                        val now = System.currentTimeMillis()
                        // The 800 ms check compares now against the last tap time stored in the
                        // view tag; Checkable views bypass it.
                        if ((now - view.getViewTagValue()) > 800 || view is Checkable) {
                            view.setViewTagValue(now)
                            // A null card skips the request, but the tap time is still recorded
                            // and the event is still consumed.
                            fragment.card?.let {
                                fragment.viewModel.getCardInfo(it)
                            }
                        }
                        true
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                true
            }
            else -> false
        }
    }

}
