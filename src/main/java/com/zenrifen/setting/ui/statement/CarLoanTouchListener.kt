/*
 * Turns raw touches on a setting item into one deliberate tap that shows a bottom sheet and
 * records a click. ACTION_DOWN stores the start point in the passed-in FloatRef holders, and later
 * MOVE and UP events are measured against it, so the holders must keep their values for the whole
 * gesture. An UP acts only if three things hold: the finger stayed within touchSlop, the window
 * was not obscured, and more than 800 ms passed since the last accepted tap stored in the item's
 * view tag.
 */
package com.zenrifen.setting.ui.statement

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.setting.widget.SettingItem
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * 차량담보대출 Touch Listener
 */
class CarLoanTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val item: SettingItem,
    private val activity: LorvoVoSettingActivity,
) : View.OnTouchListener {
    /**
     * Same tap gating as the other items, but instead of opening a screen it shows a
     * bottom sheet without a back button and tracks "car_for_cash".
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        with(event!!) {
            when (action) {
                // Returning true claims the gesture, so the MOVE and UP events that follow come to
                // this listener.
                MotionEvent.ACTION_DOWN -> {
                    startX.element = x
                    startY.element = y
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    // A release farther than touchSlop from the start counts as a drag and is
                    // consumed without action: with touchSlop 8, down at x 100 and up at x 110
                    // gives 10 > 8.
                    if (abs(x - startX.element) > touchSlop || abs(y - startY.element) > touchSlop) {
                        return true
                    }

                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        // 현재시간을 last click time에 저장
                        val current = System.currentTimeMillis()
                        // The last accepted tap time lives in the item's own view tag, so it
                        // outlasts each call. For example, last at 10,000 ms and now 10,500 gives
                        // 500, not above 800, and the tap is swallowed. At 10,900 it passes and
                        // 10,900 becomes the new stamp.
                        val lastClickTime: Long = item.getViewTagValue()
                        // 클릭 시간 여유가 충분하거나 Checkable 뷰일 때 클릭되도록
                        if (current - lastClickTime > 800 || (item as View) is Checkable) {
                            item.setViewTagValue(current)
                        } else {
                            return true
                        }

                        item.apply {
                            ErrorBottomSheet(
                                showBackButton = false,
                                icon = R.drawable.ic_happy_call,
                                title = activity.getString(R.string.SMCN_019),
                                subTitle = activity.getString(R.string.SMCN_020),
                                positiveText = activity.getString(R.string.SMCN_021),
                                negativeText = activity.getString(R.string.SMCN_022),
                                positiveListener = {},
                                negativeListener = {},
                            ).show(activity.supportFragmentManager, "ErrorBottomSheetFragment.kt")
                            LorvoVoSettingActivity.trackClick(activity, "car_for_cash")
                        }
                        return true
                    }
                    // A touch that arrives while another window covers this one falls through to
                    // the item's own handling.
                    return false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx: Float = x - startX.element
                    val dy: Float = y - startY.element
                    // Once the finger drifts past touchSlop, false leaves the rest of the move to
                    // the view's own handling.
                    if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                        return false
                    }
                    return true
                }
                MotionEvent.ACTION_CANCEL -> {
                    return true
                }
            }
        }
        return false
    }
}
