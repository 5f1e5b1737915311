/*
 * Treats a touch as a click only when its release stays within the touch slop of the press point
 * and the window is not obscured, then ignores clicks that come within 800 ms of the last accepted
 * one. An accepted click looks up the fragment for the selected withdrawal tab and re-runs its
 * initViews. The caller owns the downX and downY refs: ACTION_DOWN writes them, and MOVE and UP
 * read them, so a gesture must begin with DOWN for the distances to mean anything.
 */
package com.zenrifen.cashwithdrawal.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import com.zenrifen.cashwithdrawal.common.BaseCashWithdrawalFragment
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.base.NewBaseFragment
import databinding.ActivityNewCashWithDrawalBinding
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class DebouncedTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    button: AppCompatButton,
    private val activity: NewCashWithdrawalActivity
) : View.OnTouchListener {

    /**
     * The click time is kept in this view's tag, so the debounce window belongs to the button
     * rather than to the listener instance.
     */
    private val view: View = button

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                return true
            }

            MotionEvent.ACTION_CANCEL -> return true
            MotionEvent.ACTION_UP -> {
                val upX = event.x
                val upY = event.y
                // Each axis is checked on its own: with slop 8, down (10,10) and up (17,19), dx 7
                // passes but dy 9 exceeds 8, so the touch is not a click.
                val isClick =
                    (abs(upX - downX.element) <= touchSlop && abs(upY - downY.element) <= touchSlop)

                if (isClick) {
                    if ((event.flags.and(MotionEvent.FLAG_WINDOW_IS_OBSCURED)) == 0) {
                        // Debounce early exit
                        val lastTime = view.getViewTagValue()
                        val now = System.currentTimeMillis()
                        // Example: last accepted at 1000 and now 1500 gives 500, which is not
                        // above 800, so the click is swallowed and still returns true. A Checkable
                        // view skips the window and is accepted every time.
                        return if (now - lastTime > 800L || view is Checkable) {
                            view.setViewTagValue(now)

                            // The fragment comes from the page adapter at the tab layout's
                            // selected position. Only a BaseCashWithdrawalFragment is
                            // re-initialised, and any other type is left alone.
                            activity.pageAdapter.getFragment<NewBaseFragment<*>>(activity.getBinding<ActivityNewCashWithDrawalBinding>().tabWithdrawalMenu.selectedTabPosition)
                                .also { fragment ->
                                    when (fragment) {
                                        is BaseCashWithdrawalFragment<*> -> fragment.initViews()
                                    }
                                }
                            true
                        } else {
                            true
                        }
                    }
                    // Window is obscured
                    return false
                }
                // Moved beyond the touch slop
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x
                val moveY = event.y
                // Returns true while the finger stays inside the slop on both axes, and false once
                // either axis moves past it.
                return !(abs(moveX - downX.element) > touchSlop || abs(moveY - downY.element) > touchSlop)
            }
        }
        // Any action not listed above, such as a pointer event, is not consumed.
        return false
    }
}
