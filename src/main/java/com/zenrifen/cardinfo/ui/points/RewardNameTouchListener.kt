/*
 * Opens the reward program selector from a tap on the reward name, but only while the
 * change-program icon is visible. showReward attaches this listener only when there are several
 * rewards and leaves it in place when a later list has one or none, hiding the icon instead. The
 * visibility check is what stops the name from opening a selector in that case. Gesture handling,
 * touch slop and the 800 ms debounce match RewardChangeTouchListener.
 */
package com.zenrifen.cardinfo.ui.points

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.core.view.isVisible
import com.zenrifen.apilayer.repository.card.Rewards
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.abs

/**
 * OnTouchListener สำหรับ tvRewardName
 * - DOWN: บันทึกพิกัด
 * - UP: ตรวจ movement + debounce แล้วแสดง bottom sheet ถ้า ivChangeRewardProgram visible
 * - MOVE: return false เมื่อเลื่อนเกิน touch slop
 * - CANCEL: return true
 */
class RewardNameTouchListener(
    private val startX: FloatRef,
    private val startY: FloatRef,
    private val touchSlop: Int,
    private val target: View,
    private val fragment: CardInfoPointsFragment,
    private val rewardList: List<Rewards>,
    private val selectedReward: Rewards,
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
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
                        // The debounce tag is written even when the icon is hidden and no sheet
                        // opens, so such a tap still delays the next accepted one by 800 ms.
                        if ((now - target.getViewTagValue()) > 800 || target is Checkable) {
                            target.setViewTagValue(now)
                            // Reads the fragment's binding at tap time, so the check reflects the
                            // icon's current state, not its state when the listener was built.
                            if (fragment.binding.ivChangeRewardProgram.isVisible) {
                                CardInfoPointsFragment.showListPointSelectBottomSheet(
                                    fragment = fragment,
                                    rewardsList = rewardList,
                                    showingRewards = selectedReward
                                )
                            }
                        }
                        return true
                    }
                    // An obscured window returns false and opens no sheet.
                    return false
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element
                val intercept = abs(dx) > touchSlop || abs(dy) > touchSlop
                return !intercept
            }

            MotionEvent.ACTION_CANCEL -> return true
            else -> return false
        }
    }
}
