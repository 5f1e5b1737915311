/*
 * Recognizes a deliberate tap on a row of the horizontal menu and forwards the row's MenuEnum to
 * the adapter's onMenuClick, but only while the row's icon is enabled. The shared FloatRefs keep
 * the ACTION_DOWN point for the touchSlop checks in MOVE and UP. The row's tag records the last
 * accepted tap time, so taps within 800 ms of it are ignored.
 */
package com.zenrifen.cardinfo.adapter

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrifen.cardinfo.model.MenuEnum
import com.zenrifen.cardinfo.adapter.MenuAdapter as MenuListHorizontalAdapter
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.abs

class HorizontalMenuTouchListener(
    private val downX: FloatRef,
    private val downY: FloatRef,
    private val touchSlop: Int,
    layout: ConstraintLayout,
    private val holder: MenuListHorizontalAdapter.MenuViewHolder,
    private val adapter: MenuListHorizontalAdapter,
    private val item: MenuEnum
) : View.OnTouchListener {

    private val view: View = layout

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val diffX = event.x - downX.element
                val diffY = event.y - downY.element
                // True while movement stays within touchSlop on both axes; with a slop of 10, an
                // offset of 4 on x and 11 on y gives false.
                return !(abs(diffX) > touchSlop || abs(diffY) > touchSlop)
            }

            MotionEvent.ACTION_UP -> {
                if (
                    abs(event.x - downX.element) > touchSlop ||
                    abs(event.y - downY.element) > touchSlop
                ) {
                    return true
                }

                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                    // A touch delivered while another window covers this one returns false and
                    // never reaches onMenuClick.
                    return false
                }

                val currentTime = System.currentTimeMillis()
                val lastClickTime = view.getViewTagValue()

                // Repeat taps 800 ms or less apart are consumed without effect, except on
                // Checkable views.
                if ((currentTime - lastClickTime <= 800) && view !is Checkable) {
                    return true
                }

                // The time is recorded before the enabled check, so a tap on a disabled icon still
                // starts a new 800 ms window.
                view.setViewTagValue(currentTime)

                // Handle ACTION_UP
                if (holder.binding.iconView.isEnabled) {
                    adapter.onMenuClick(item)
                }
                // The release is consumed whether or not onMenuClick ran.
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                return true
            }
        }

        return false
    }

}
