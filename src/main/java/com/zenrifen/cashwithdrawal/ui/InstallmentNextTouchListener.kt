/*
 * Turns touches on the installment screen's next button into a debounced tap that opens
 * NewCashWithdrawalConfirmActivity with the chosen installment plan. The down point lives in the
 * shared refs, and only an UP within touchSlop, on an unobscured window, more than 800 ms after
 * the last stamped tap proceeds. The activity's selected interest rate row fills in the withdrawal
 * info and four extra summary rows, which go to the confirm screen with the card and account data.
 */
package com.zenrifen.cashwithdrawal.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import app.model.slider.ItemRowDetailModel
import app.ui.binding2.CashWithdrawalInputBinding

class InstallmentNextTouchListener(
    val downX: Ref.FloatRef,
    val downY: Ref.FloatRef,
    val touchSlop: Int,
    view: AppCompatButton,
    val activity: NewCashWithdrawalInstallmentActivity): View.OnTouchListener {

    val view: View = view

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

                // Returns false once drift on either axis exceeds touchSlop, true otherwise.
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
                    val lastTime = this.view.getViewTagValue()
                    // A second tap within 800 ms of the stored stamp is swallowed with true;
                    // Checkable views are exempt.
                    if (currentTime - lastTime <= 800L && this.view !is Checkable) return true

                    this.view.setViewTagValue(currentTime)
                    val button = this.view as androidx.appcompat.widget.AppCompatButton

                    /// Perform

                    with (activity) {
                        // A fresh list, so the activity's detailItems are copied rather than
                        // extended with the rows below.
                        val parsedAmountItems = ArrayList<ItemRowDetailModel>()
                        parsedAmountItems.addAll(detailItems)
                        parsedAmountItems.add(ItemRowDetailModel(getString(R.string.CDW_032), getString(R.string.IMPM_060)))
                        // selectedIndex must be a valid index into interestRateRows, or these
                        // lookups throw.
                        parsedAmountItems.add(ItemRowDetailModel(getString(R.string.CDW_039), interestRateRows[selectedIndex].title))
                        parsedAmountItems.add(ItemRowDetailModel(getString(R.string.CDW_033), interestRateRows[selectedIndex].subtitle))
                        parsedAmountItems.add(ItemRowDetailModel(getString(R.string.CDW_031), getBinding<CashWithdrawalInputBinding>().amountInput.getRawAmount()))

                        // Navigation needs withdrawalInfo, the selected row's installmentMonth and
                        // accountInfo all non-null; otherwise the tap is still consumed and
                        // nothing opens.
                        withdrawalInfo?.let { info ->
                            interestRateRows[selectedIndex].installmentMonth?.let {
                                // A null month becomes 0 terms and a null rate 0.0; info is
                                // changed in place, so the activity's withdrawalInfo keeps these
                                // values afterwards.
                                info.installmentTerms = it.month?.toInt() ?: 0
                                info.interestRate = it.rate ?: 0.0
                                info.monthlyAmount = getBinding<CashWithdrawalInputBinding>().amountInput.getAmount()

                                accountInfo?.let {
                                    // Here it is the account info, shadowing the installment month
                                    // from the outer let.
                                    startActivity(NewCashWithdrawalConfirmActivity.createIntent(this, fromFlow, cardSlides, selectedCard, parsedAmountItems, it, info))
                                }
                            }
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
