/*
 * Copies the card number to the clipboard on a tap. DOWN records the start point, MOVE and UP
 * compare against touchSlop, and an accepted UP stamps the view's tag time. Obscured-window
 * touches are passed on, and repeats within 800 ms are swallowed. After copying, it shows
 * tvCopyClipboard and schedules bubbleRunner on the activity's bubbleDelay handler.
 */
package com.zenrifen.cardinfo.ui.viewinfo

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import app.card.CardInfo2
import com.zenrifen.cardinfo.widget.CardInfoDetailsView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.util.copyToClipboard
import com.zenrifen.core.util.show
import databinding.ActivityViewCardInfoBinding as ViewCardInfoBinding
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class CopyClipboardTapListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: CardInfoDetailsView,
    private val activity: ViewCardInfoActivity,
    private val cardInfo: CardInfo2
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.x - startX.element)
                val dy = abs(event.y - startY.element)
                !(dx > touchSlop || dy > touchSlop)
            }

            MotionEvent.ACTION_UP -> {
                val dx = abs(event.x - startX.element)
                val dy = abs(event.y - startY.element)
                if (dx > touchSlop || dy > touchSlop) {
                    return true
                }

                // Ignore touches delivered while the window is obscured
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                    // Returning false leaves the event unconsumed, so the view's own touch
                    // handling receives it.
                    false
                } else {
                    val now = System.currentTimeMillis()
                    val lastClick = this.view.getViewTagValue()

                    // Swallow repeated clicks within 800 ms
                    return if (
                        now - lastClick <= 800L &&
                        this.view !is Checkable
                    ) {
                        return true
                    } else {
                        this.view.setViewTagValue(now)
                        // A null card number is copied as an empty string, and the binding cast
                        // below throws ClassCastException if the activity's binding is of another
                        // type.
                        activity.copyToClipboard(cardInfo.cardNumber.orEmpty())

                        (activity.binding as ViewCardInfoBinding).tvCopyClipboard.show()

                        // Clearing every pending callback and message on the handler first means
                        // repeated copies restart the 3000 ms countdown instead of queuing several
                        // bubbleRunner runs: copies at 0 and 2,000 ms run it once, at 5,000 ms.
                        activity.bubbleDelay.removeCallbacksAndMessages(null)
                        activity.bubbleDelay.postDelayed(
                            activity.bubbleRunner,
                            3000L
                        )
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
