/*
 * Handles the next button on the cash withdrawal input screen: a debounced tap reads the entered
 * amount, builds the summary rows and withdrawal info, and either goes straight to confirmation or
 * first offers an installment plan. Touch tracking keeps the down point in the shared refs and
 * accepts only an UP within touchSlop, on an unobscured window, more than 800 ms after the
 * previous stamped tap. The offer appears only when the current card's exit type is "proud" and
 * the amount reaches a positive installment limit from the view model; its buttons lead to the
 * installment flow or to the same openConfirm call as the direct path.
 */
package com.zenrifen.cashwithdrawal.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import com.zenrifen.app.R
import com.zenrifen.cashwithdrawal.ui.input.CashWithdrawalInfo
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.ui.ErrorBottomSheetFragment
import com.zenrifen.core.util.FormatUtils
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import app.model.slider.ItemRowDetailModel
import app.ui.binding2.CashWithdrawalInputBinding

class NextButtonTouchListener(
    val downX: Ref.FloatRef,
    val downY: Ref.FloatRef,
    val touchSlop: Int,
    button: AppCompatButton,
    val activity: NewCashWithdrawalInputActivity): View.OnTouchListener {

    /**
     * Holds the debounce stamp; the view argument to onTouch is not used for it.
     */
    val button: View = button

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x - downX.element
                val moveY = event.y - downY.element

                // True while drift on both axes stays within touchSlop, false once either exceeds
                // it.
                return !(abs(moveX) > touchSlop || abs(moveY) > touchSlop)
            }
            MotionEvent.ACTION_UP -> {
                //Only treat it as a tap if the finger stayed within the touch slop
                if (abs(event.x - downX.element) <= touchSlop && abs(event.y - downY.element) <= touchSlop) {
                    //Ignore taps while the window is obscured
                    if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
                        return false
                    }

                    //Click view if not double clicking too quick
                    val currentTime = System.currentTimeMillis()
                    val lastTime = button.getViewTagValue()
                    // Within 800 ms of the stored stamp the tap is consumed and nothing runs;
                    // Checkable buttons are exempt.
                    if (currentTime - lastTime <= 800L && button !is Checkable) return true

                    button.setViewTagValue(currentTime)
                    val view = button as androidx.appcompat.widget.AppCompatButton

                    /// Perform

                    with (activity) {
                        // Focus leaves the amount input before its value is read below.
                        getBinding<CashWithdrawalInputBinding>().amountInput.clearFocus()

                        val amount = getBinding<CashWithdrawalInputBinding>().amountInput.getAmount()

                        val detailItems = ArrayList<ItemRowDetailModel>()
                        // Copied so adding the paid amount row leaves the activity's detailList
                        // unchanged.
                        detailItems.addAll(activity.detailList)
                        val paidAmount = getString(R.string.CDW_022)
                        val paidAmountText = FormatUtils.formatAmount(getBinding<CashWithdrawalInputBinding>().amountInput.getRawAmount())
                        detailItems.add(ItemRowDetailModel(paidAmount, paidAmountText))

                        // Only the amount comes from the input; the other arguments are fixed
                        // here.
                        val withdrawalInfo = CashWithdrawalInfo(amount, 1, "", null, null, null)

                        val monthlyMax = viewModel.getLimitRange("INSTALLMENT").first
                        // Example: with a limit of 5000, an amount of 5000 shows the offer while
                        // 4999.99 goes straight to openConfirm; a limit of 0 or less always goes
                        // straight there.
                        if (currentCard?.cardExitType == "proud" && monthlyMax > 0.0 && amount >= monthlyMax) {
                            val backgroundImage = if (getCurrentLanguage() == "TH") R.drawable.bg_interest_banner else R.drawable.bg_interest_banner_eng
                            val title = getString(R.string.CDW_026)
                            val description = getString(R.string.CDW_027)
                            val positive = getString(R.string.CDW_028)
                            val negative = getString(R.string.CDW_029)
                            // Not cancelable, so the sheet closes only through its buttons; both
                            // listeners share the same detailItems and withdrawalInfo, and the
                            // positive one builds OnClickNextButtonOpenInstallment and invokes it
                            // at once.
                            ErrorBottomSheetFragment(
                                title = title,
                                subTitle = description,
                                banner = backgroundImage,
                                positiveText = positive,
                                negativeText = negative,
                                positiveListener = {
                                    OnClickNextButtonOpenInstallment(activity,
                                        detailItems,
                                        withdrawalInfo
                                    )()
                                },
                                negativeListener = {
                                    openConfirm(
                                        detailItems,
                                        withdrawalInfo
                                    )
                                }
                            ).apply { isCancelable = false }.show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
                        } else {
                            openConfirm(detailItems, withdrawalInfo)
                        }
                    }

                    return true
                }

                return true
            }
            else -> return event.action == MotionEvent.ACTION_CANCEL
        }
    }
}
