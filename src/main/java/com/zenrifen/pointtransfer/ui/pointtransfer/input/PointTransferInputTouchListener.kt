/*
 * Turns raw touches on the next button into a debounced tap. A down event stores the start point
 * in the shared FloatRef holders, and moves and the release count only while both offsets stay
 * within touchSlop. A qualifying release is dropped if the window was obscured or if it comes
 * within 800 ms of the previous tap. Otherwise it checks the transfer points against the member
 * number, then either asks the view model to check the membership ID or opens the confirm screen;
 * out-of-range points show an error sheet.
 */
package com.zenrifen.pointtransfer.ui.pointtransfer.input

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import androidx.core.view.isVisible
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.ui.ErrorBottomSheet
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class PointTransferInputTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: Button,
    private val fragment: PointTransferInputFragment,
) : View.OnTouchListener {
    /**
     * The view parameter shadows the constructor's Button; the debounce below reads and writes
     * this.view, which is the Button given at construction, not necessarily the touched view.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                true
            }
            MotionEvent.ACTION_MOVE -> {
                val xDiff = abs(event.x - startX.element)
                val yDiff = abs(event.y - startY.element)
                return xDiff <= touchSlop && yDiff <= touchSlop
            }
            MotionEvent.ACTION_UP -> {
                val xDiff = abs(event.x - startX.element)
                val yDiff = abs(event.y - startY.element)

                // A release beyond the slop is treated as a drag: the event is consumed, but no
                // tap runs.
                if (xDiff > touchSlop || yDiff > touchSlop) {
                    return true
                }

                // Touches passed through an obscuring window are not handled
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                    return false
                }

                val currentTime = System.currentTimeMillis()
                // Taps within 800 ms of the stored time are swallowed unless the view is
                // Checkable; for example, stored 10 000 and now 10 500 gives 500, so the tap is
                // ignored.
                if (currentTime - this.view.getViewTagValue() <= 800 &&
                    this.view !is Checkable
                ) {
                    return true
                }

                this.view.setViewTagValue(currentTime)

                // クリック処理の実装
                val memberNumber = fragment.getMemberNumber().replace(",", "").toIntOrNull() ?: 0
                val transferPoints = fragment.getTransferPoints()
                if (transferPoints in 1..memberNumber) {
                    if (fragment.binding.layoutMemberNumber.isVisible) {
                        fragment.viewModel.checkMemberId(
                            fragment.binding.etMembership.text.toString(),
                            fragment.memberTransferInfo?.receiverMember?.aka1 ?: ""
                        )
                    } else {
                        val activity = fragment.activity as PointTransferInputActivity
                        activity.showConfirmFragment(
                            fragment.getTransferPoints(),
                            fragment.binding.ptInput.getRightValue(),
                            null
                        )
                    }
                } else {
                    // 「交換ポイント」バリデーション
                    ErrorBottomSheet(
                        title = fragment.getString(R.string.PTRN_ERR_001),
                        subTitle = fragment.getString(R.string.PTRN_ERR_002),
                        positiveText = fragment.getString(R.string.PTRN_013)
                    ).show(
                        fragment.childFragmentManager,
                        "ErrorBottomSheetFragment.kt"
                    )
                }
                true
            }
            MotionEvent.ACTION_CANCEL -> true
            else -> false
        }
    }
}
