/*
 * Turns a touch sequence on a card image into a tap that opens the card's screen through the
 * parent NewCardInfoFragment. ACTION_DOWN stores the start point, later events measure against it,
 * and a time kept in the view's tag blocks rapid repeat taps.
 */
package com.zenrifen.cardinfo.ui.management

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import app.card.CardInfo2 as CardInfo
import com.zenrifen.cardinfo.ui.NewCardInfoFragment
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * startX and startY keep the down position across onTouch calls, so ACTION_DOWN must set them
 * before UP or MOVE compares against them.
 */
class CardListTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val targetView: AppCompatImageView,
    private val fragment: CardInfoManagementFragment,
    private val cardListDisplay: CardInfo,
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                true
            }

            MotionEvent.ACTION_UP -> {
                val diffX = abs(event.x - startX.element)
                val diffY = abs(event.y - startY.element)
                // Movement beyond touchSlop on either axis counts as a drag, so the event is
                // consumed but nothing opens.
                if (diffX > touchSlop || diffY > touchSlop) return true
                // Ignore touches delivered while the window is obscured.
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) return false
                targetView.getViewTagValue().let { lastTime ->
                    val targetTime = System.currentTimeMillis()
                    // Debounce repeated taps within 800 ms.
                    if (targetTime.minus(lastTime) <= 800 &&
                        targetView !is Checkable
                    ) {
                        return true
                    }
                    targetView.setViewTagValue(targetTime)
                }

                (fragment.parentFragment as? NewCardInfoFragment)?.let { parent ->
                    val hostContext = parent.requireContext()
                    // If the fragment's parent is not a NewCardInfoFragment, nothing opens, but
                    // the UP is still consumed.
                    parent.startActivity(
                        parent.cardResourceProvider.buildStartIntent(
                            hostContext,
                            cardListDisplay
                        )
                    )
                }
                true
            }

            MotionEvent.ACTION_MOVE -> {
                val diffX = abs(event.x - startX.element)
                val diffY = abs(event.y - startY.element)
                // The event is consumed only while the finger stays within touchSlop on both axes.
                !(diffX > touchSlop || diffY > touchSlop)
            }

            MotionEvent.ACTION_CANCEL -> true
            else -> false
        }
    }
}
