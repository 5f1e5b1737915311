/*
 * Turns a tap on the card details view into a CVV request. ACTION_DOWN stores the touch point in
 * the caller's FloatRef holders, and MOVE and UP measure the distance from it against touchSlop.
 * Only an UP that stays within slop, comes through an unobscured window and clears the 800 ms
 * debounce starts the request for a result. The last accepted click time is kept in the view's tag
 * value.
 */
package com.zenrifen.cardinfo.ui.viewinfo

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import com.zenrifen.cardinfo.widget.CardInfoDetailsView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.isWifiConnected
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.extension.showWifiError
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class CardInfoTapListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: CardInfoDetailsView,
    private val activity: ViewCardInfoActivity,
) : View.OnTouchListener {
    /**
     * The parameter shadows the field, so the debounce uses the constructor's view, not the view
     * that received the event.
     */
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
                // With touchSlop 8, dx 5 and dy 9 gives false, because one axis past slop is
                // enough to end the tap.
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
                    false
                } else {
                    val now = System.currentTimeMillis()
                    val lastClick = this.view.getViewTagValue()

                    // Swallow repeated clicks within 800 ms
                    return if (
                        now - lastClick <= 800L &&
                        this.view !is Checkable
                    ) {
                        // Example: a tap accepted at 10,000 ms and another at 10,500 gives 500,
                        // which is swallowed without updating the tag, so the window counts from
                        // the last accepted tap.
                        return true
                    } else {
                        this.view.setViewTagValue(now)

                        if (activity.isWifiConnected()) {
                            activity.showWifiError()
                        } else {
                            // A null cardInfo or card number is sent as an empty string.
                            val intent =
                                activity.cardService.value.buildMessageIntent(
                                    activity,
                                    activity.cardInfo?.cardNumber.orEmpty(),
                                    "RequestCVV",
                                    true
                                )
                            // The result comes back to the activity under request code 1200, which
                            // its result handling must match.
                            activity.startActivityForResult(intent, 1200)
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
