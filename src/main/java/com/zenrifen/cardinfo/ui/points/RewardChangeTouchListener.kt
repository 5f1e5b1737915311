/*
 * Opens the reward program selector when the change-program icon is tapped, with the same gesture
 * rules as the expiring-points listener: start point saved on DOWN, false from MOVE past the touch
 * slop, and UP acting only for an unobscured tap at least 800 ms after the last accepted one on
 * the same view. The list and selectedReward are fixed when showReward builds the listener, so the
 * sheet marks the reward that was on screen then.
 */
package com.zenrifen.cardinfo.ui.points

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import com.zenrifen.apilayer.repository.card.Rewards
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.abs

class RewardChangeTouchListener(
    private val startX: FloatRef,
    private val startY: FloatRef,
    private val touchSlop: Int,
    private val target: View,
    private val fragment: CardInfoPointsFragment,
    private val rewardList: List<Rewards>,
    private val selectedReward: Rewards,
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                return true
            }

            MotionEvent.ACTION_UP -> {
                val dx = abs(event.x - startX.element)
                val dy = abs(event.y - startY.element)
                if (dx <= touchSlop && dy <= touchSlop) {
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        val now = System.currentTimeMillis()
                        // The tag timestamp is written before the sheet opens, so a second tap
                        // within 800 ms cannot open another sheet; Checkable targets bypass this.
                        if ((now - target.getViewTagValue()) > 800 || target is Checkable) {
                            target.setViewTagValue(now)
                            CardInfoPointsFragment.showListPointSelectBottomSheet(
                                fragment = fragment,
                                rewardsList = rewardList,
                                showingRewards = selectedReward
                            )
                        }
                        return true
                    }
                    return false
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element
                // Example with touchSlop 8: a move of 9 px on either axis sets intercept, and MOVE
                // returns false from then on.
                val intercept = abs(dx) > touchSlop || abs(dy) > touchSlop
                return !intercept
            }

            MotionEvent.ACTION_CANCEL -> return true
            else -> return false
        }
    }
}
