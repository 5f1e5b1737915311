/*
 * Turns raw touches on an image view into debounced taps that open a bottom sheet offering to
 * activate the physical card. ACTION_DOWN stores the start point in the shared float boxes, and
 * MOVE and UP measure distance from it against touchSlop. Only an UP that stays within the slop,
 * comes from an unobscured window and falls outside the 800 ms repeat window shows the sheet. The
 * sheet's positive button runs ActivatePhysicalCardAction.
 */
package com.zenrifen.cardinfo.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import app.binding.cards.OnboardingPageBinding
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.ui.ErrorBottomSheetFragment
import kotlin.jvm.internal.Ref

class ActivateCardTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val targetView: AppCompatImageView,
    private val fragment: NewCardInfoFragment,
    private val binding: OnboardingPageBinding,
) : View.OnTouchListener {

    /**
     * Returning true consumes the event, so the view's own onTouchEvent is skipped; returning
     * false passes it on. DOWN must arrive first, because MOVE and UP read whatever start point
     * was last stored.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean = when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            startX.element = event.x
            startY.element = event.y
            true
        }

        MotionEvent.ACTION_MOVE -> {
            val dx = event.x - startX.element
            val dy = event.y - startY.element
            // Keeps consuming only while the finger stays within touchSlop on both axes: with a
            // slop of 8, a 5 px move returns true and a 9 px move returns false.
            !(kotlin.math.abs(dx) > touchSlop || kotlin.math.abs(dy) > touchSlop)
        }

        MotionEvent.ACTION_UP -> {
            val dx = kotlin.math.abs(event.x - startX.element)
            val dy = kotlin.math.abs(event.y - startY.element)
            // A drag that ends past the slop is consumed without showing the sheet.
            if (dx > touchSlop || dy > touchSlop) {
                true
            } else if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
                // Touches delivered while the window is obscured are rejected
                false
            } else {
                val currentTime = System.currentTimeMillis()
                // The tag holds the time of the last accepted tap and is written only below. With
                // a tag of 10000, a tap at 10500 differs by 500, so it is ignored but still
                // consumed.
                val lastClick = targetView.getViewTagValue()
                // Ignore repeated taps within 800 ms, except on checkable views
                if (currentTime - lastClick > 800L || targetView is Checkable) {
                    targetView.setViewTagValue(currentTime)
                    // Shown through childFragmentManager, so the sheet is tied to this fragment
                    // rather than the activity.
                    ErrorBottomSheetFragment(
                        icon = R.drawable.ic_requrst_card_alert,
                        title = fragment.getString(R.string.RPHY_42),
                        subTitle = fragment.getString(R.string.RPHY_43),
                        positiveText = fragment.getString(R.string.RPHY_44),
                        positiveListener = ActivatePhysicalCardAction(binding, fragment)
                    ).show(fragment.childFragmentManager, "ErrorBottomSheetFragment.kt")
                }
                true
            }
        }

        MotionEvent.ACTION_CANCEL -> true
        else -> false
    }
}
