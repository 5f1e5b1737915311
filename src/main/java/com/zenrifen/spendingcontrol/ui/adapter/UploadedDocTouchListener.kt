/*
 * Turns touches on an UploadedDocsAdapter row's view into a filtered tap that passes one
 * UploadedDoc to the adapter's onItemDeleted. It follows the same down, move and up handling as
 * TapOrLongPressListener, with the FloatRefs carrying the down point between events.
 */
package com.zenrifen.spendingcontrol.ui.adapter

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import app.form.model.UploadedDoc
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class UploadedDocTouchListener(
    val downX: Ref.FloatRef,
    val downY: Ref.FloatRef,
    val touchSlop: Int,
    val view: View,
    val owner: UploadedDocsAdapter,
    val item: UploadedDoc
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX.element
                val dy = event.y - downY.element
                abs(dx) <= touchSlop && abs(dy) <= touchSlop
            }

            MotionEvent.ACTION_UP -> {
                val isMoved = abs(event.x - downX.element) > touchSlop || abs(event.y - downY.element) > touchSlop
                // A moved gesture still returns true, so the release is consumed without any
                // callback.
                if (isMoved) true else {
                    // Taps while the window is obscured are not handled; repeated taps within 800 ms are swallowed
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        val now = System.currentTimeMillis()
                        // Elapsed time is measured from the tag value stored at the last accepted
                        // tap: a last tap at 1000 ms and now at 1700 gives 700, which is
                        // swallowed; at 1801 the gap is 801 and the delete fires. Checkable views
                        // skip this wait.
                        val unclickable = now - this.view.getViewTagValue() <= 800 && this.view !is Checkable
                        if (!unclickable) {
                            this.view.setViewTagValue(now)
                            owner.onItemDeleted(item)
                            true
                        } else true

                    } else false
                }
            }

            MotionEvent.ACTION_CANCEL -> true

            else -> false
        }

    }
}
