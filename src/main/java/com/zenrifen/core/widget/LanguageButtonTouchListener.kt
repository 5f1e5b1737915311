/*
 * Handles touches on the English option of a SwitchLanguageButton with the same tap rules as the
 * confirm button. The down position is kept in shared FloatRef cells, and a release within
 * touchSlop of it counts as a tap. An accepted tap calls setSelectedUi("EN") and then invokes
 * onEngLanguageClick.
 */
package com.zenrifen.core.widget

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import com.zenrifen.core.extension.viewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class LanguageButtonTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    view: AppCompatTextView,
    private val languageButton: SwitchLanguageButton
) : View.OnTouchListener {

    private val view: View = view

    override fun onTouch(view: View?, event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                return true
            }
            MotionEvent.ACTION_UP -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element

                when {
                    // Moving more than touchSlop on either axis makes the release a drag, which is
                    // consumed without selecting anything.
                    abs(dx) > touchSlop || abs(dy) > touchSlop -> return true
                    // A release in an obscured window is not consumed and changes nothing.
                    event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0 -> return false
                    else -> {
                        // Example: an accepted tap at 1000 ms stores 1000, and the next one is
                        // accepted only after 1800 ms.
                        val now = System.currentTimeMillis()
                        // Debounce repeated taps; checkable views are never debounced
                        if (now - this@LanguageButtonTouchListener.view.viewTagValue > 800L || this@LanguageButtonTouchListener.view is Checkable) {
                            this@LanguageButtonTouchListener.view.viewTagValue = now

                            languageButton.setSelectedUi("EN")
                            languageButton.onEngLanguageClick.invoke()
                        }
                        return true
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element
                // Stays true while the finger is within touchSlop and turns false once it has
                // moved past it.
                return !(abs(dx) > touchSlop || abs(dy) > touchSlop)
            }
            MotionEvent.ACTION_CANCEL -> return true
            else -> return false
        }
    }
}
