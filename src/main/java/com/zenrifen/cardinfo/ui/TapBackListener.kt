/*
 * Turns a tap on the back image into the activity's back action while filtering out drags, touches
 * on an obscured window and rapid repeats. The caller's FloatRef holders keep the ACTION_DOWN
 * coordinates for the later MOVE and UP checks. Only an UP that stays within touchSlop of the down
 * point on both axes can trigger back.
 */
package com.zenrifen.cardinfo.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.zenrifen.core.base.BaseActivity
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref

class TapBackListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: AppCompatImageView,
    private val fragment: NewCardInfoFragment
) : View.OnTouchListener {
    override fun onTouch(v: View?, e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = e.x
                downY.element = e.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX.element
                val dy = e.y - downY.element
                // Stops consuming moves once the finger leaves the slop square. For example, with
                // touchSlop 8, a 10 px horizontal drag returns false.
                return Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop
            }
            MotionEvent.ACTION_CANCEL -> return true
            MotionEvent.ACTION_UP -> {
                val dx = Math.abs(e.x - downX.element)
                val dy = Math.abs(e.y - downY.element)

                if (dx > touchSlop || dy > touchSlop) {
                    // Moved beyond the touch slop: consume without treating it as a tap.
                    return true
                }

                if (e.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
                    // Ignore touches delivered while the window is obscured
                    return false
                }

                // Debounce repeated taps within 800 ms
                val tag = System.currentTimeMillis()
                // The last accepted tap time is stored in the view's tag. A tap 500 ms after the
                // previous one is dropped, while one 900 ms later passes and refreshes the stamp.
                // Checkable views skip this window.
                if (tag - view.getViewTagValue() > 800L || view is Checkable) {
                    view.setViewTagValue(tag)
                    with(view) {
                        (fragment.activity as BaseActivity).onBackPressed()
                    }
                }
                // Returns true even when the debounce drops the tap, so a repeated tap is still
                // consumed.
                return true
            }
        }
        return false
    }
}
