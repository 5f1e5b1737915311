/*
 * Handles touches on the next button directly. It remembers where the press began and ignores
 * releases that drifted past the touch slop or arrived while the window was obscured. It also
 * debounces repeated taps through a timestamp kept in the view tag. On an accepted tap it copies
 * the activity's detail rows, appends month and monthly-payment rows for the selected plan, and
 * starts NewInstallmentInfoConfirmActivity with the card, rows, full plan response and chosen plan
 * as extras.
 */
package com.zenrifen.installment.ui.input

import com.zenrifen.core.util.FormatUtils

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import app.model.slider.ItemRowDetailModel
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref

/**
 * downX and downY are the holders created by the activity; this listener writes them on
 * ACTION_DOWN and reads them on every later event.
 */
class NextButtonTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: AppCompatButton,
    private val activity: NewInstallmentInfoInputActivity,
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only the ACTION_CANCEL and ACTION_MOVE branches produce the value returned at the end;
        // the others return directly.
        val slop = when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                return true
            }

            MotionEvent.ACTION_CANCEL -> true
            MotionEvent.ACTION_UP -> {
                // With touchSlop 16, a press at (10, 10) released at (30, 12) moved 20 px
                // horizontally, so nothing is launched, but the event still counts as consumed.
                val isMovingOutside =
                    (Math.abs(event.x - downX.element) > touchSlop) || (Math.abs(event.y - downY.element) > touchSlop)
                if (isMovingOutside) return true

                // Ignore touches delivered while the window is obscured
                if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) return false

                // check if it's not a double tap to call executing action
                val currentTimeMillis = System.currentTimeMillis()
                val viewTagValue = view.getViewTagValue()
                // A tap acts only when more than 800 ms have passed since the last accepted one
                // stored in the tag, so a second tap 500 ms later is swallowed. Checkable views
                // skip this check.
                if ((currentTimeMillis - viewTagValue) > 800 || view is Checkable) {
                    view.setViewTagValue(currentTimeMillis)
                    val itemRowDetails = ArrayList<ItemRowDetailModel>()
                    // Copied so the appended month and payment rows don't change the activity's
                    // own list.
                    itemRowDetails.addAll(activity.rowDetails)
                    // Without a plan response nothing is launched, though the tap time has already
                    // been stored.
                    activity.installmentPlanResponse?.let { installmentPlan ->
                        val selectedInstallmentItem = activity.interestRates[activity.selectedIndex]

                        // Month
                        val monthRow = ItemRowDetailModel(
                            activity.getString(R.string.ISM_006),
                            selectedInstallmentItem.monthDisplay
                        )
                        itemRowDetails.add(monthRow)

                        // Pay per month
                        val installment = selectedInstallmentItem.value
                        // The intent is built only when the selected row holds a plan; its
                        // payPerMonth is formatted the same way as the amount field.
                        installment?.let {
                            val payPerMonthRow = ItemRowDetailModel(
                                activity.getString(R.string.ISM_009),
                                FormatUtils.formatNumber(it.payPerMonth)
                            )
                            itemRowDetails.add(payPerMonthRow)

                            val intent =
                                Intent(activity, NewInstallmentInfoConfirmActivity::class.java)
                            intent.putExtra(
                                "EXTRA_CURRENT_CARD_SLIDE",
                                activity.selectedCard
                            )
                            intent.putParcelableArrayListExtra(
                                "EXTRA_ROW_DETAIL_LIST",
                                itemRowDetails
                            )
                            intent.putExtra("EXTRA_INSTALLMENT_PLAN", installmentPlan)
                            intent.putExtra("EXTRA_INSTALLMENT_PLAN_SELECTED", it)
                            activity.startActivity(intent)
                        }
                    }
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // True while the finger stays within the slop on both axes, false once it drifts
                // beyond it.
                !(Math.abs(event.x - downX.element) > touchSlop || Math.abs(event.y - downY.element) > touchSlop)
            }

            else -> return false
        }
        return slop
    }
}
