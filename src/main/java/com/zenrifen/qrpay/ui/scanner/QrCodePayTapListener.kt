/*
 * Turns a tap on the image into a request to the fragment for a fresh payment code, and ignores
 * gestures that move beyond touchSlop. Down coordinates are written into caller-supplied
 * Ref.FloatRef holders on ACTION_DOWN and read back on MOVE and UP, so the distance check depends
 * on that order.
 */
package com.zenrifen.qrpay.ui.scanner

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.zenrifen.core.extension.getLastClickTime
import com.zenrifen.core.extension.setLastClickTime
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class QrCodePayTapListener(
        private val downX: Ref.FloatRef,
        private val downY: Ref.FloatRef,
        private val touchSlop: Int,
        private val view: AppCompatImageView,
        private val fragment: QRCodePayFragment
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean = when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            downX.element = event.x
            downY.element = event.y
            true
        }
        MotionEvent.ACTION_MOVE -> {
            val dx = event.x - downX.element
            val dy = event.y - downY.element
            !(abs(dx) > touchSlop || abs(dy) > touchSlop)
        }
        MotionEvent.ACTION_UP -> {
            val dx = abs(event.x - downX.element)
            val dy = abs(event.y - downY.element)
            // On lift, a move over touchSlop on either axis counts as a scroll: the event is
            // consumed but no code is requested. For example, slop 8 with dx 3 and dy 12 is a
            // scroll.
            if (dx > touchSlop || dy > touchSlop) {
                // it is intent to do scroll
                true
            } else {

                // When the window is obscured by another one, this returns false without acting.
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                    val now = System.currentTimeMillis()
                    // taps within 800 ms of the last handled one are ignored
                    val notRepeat = (now - view.getLastClickTime()) > 800L

                    // A repeat inside 800 ms still returns true, so it is swallowed, unless the
                    // view is Checkable.
                    if (notRepeat || view is Checkable) {
                        view.setLastClickTime(now)

                        // The running countdown is cancelled first, then a new code is requested
                        // for the same cardId and expireDate.
                        fragment.binding.countDownTimer.timer?.cancel()

                        fragment.generateQrCode(fragment.cardId, fragment.expireDate)
                    }
                    true
                } else {
                    false
                }
            }
        }
        MotionEvent.ACTION_CANCEL -> {
            true
        }
        else -> {
            false
        }
    }
}
