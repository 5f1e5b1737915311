/*
 * Turns a confirmed tap on the submit button into a spending-control update for the activity's
 * card. After the same slop, obscured-window and 800 ms checks as the other touch listeners, it
 * snapshots the slider values into the activity's savedCtlSpending and savedCnpSpending. It then
 * asks the view model to update both groups in one call, and the snapshots stay on the activity
 * afterwards.
 */
package com.zenrifen.spendingcontrol.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import com.zenrifen.apilayer.repository.card.UpdateSpendingControlDetail
import com.zenrifen.core.extension.getLastClickTime
import com.zenrifen.core.extension.setLastClickTime
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import app.form.model.SpendingControlModel as SpendingControlItem

class SpendingControlSubmitTouchListener(
    val downX: Ref.FloatRef,
    val downY: Ref.FloatRef,
    val slop: Int,
    val button: AppCompatButton,
    val activity: NewSpendingControlActivity
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX.element
                val dy = event.y - downY.element
                abs(dx) <= slop && abs(dy) <= slop
            }
            MotionEvent.ACTION_UP -> {
                val dx = abs(event.x - downX.element)
                val dy = abs(event.y - downY.element)
                if (dx > slop || dy > slop) return true
                if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) return false

                // Ignore repeated clicks within 800 ms
                val now = System.currentTimeMillis()
                if (now - button.getLastClickTime() <= 800L && button !is Checkable) return true
                button.setLastClickTime(now)

                activity.apply {
                    // Without cardInfo nothing is sent, though the tap is still consumed and its
                    // click time recorded. The CTL snapshot keeps the stored display and group,
                    // takes its single and amount limits from the two CTL sliders truncated to
                    // whole numbers (1500.7 becomes "1500"), and sets the number limit to "999";
                    // if ctlSpending is null, savedCtlSpending keeps its earlier value.
                    cardInfo?.let { currentData ->
                        ctlSpending?.let { ctlDetail ->
                            savedCtlSpending = SpendingControlItem(
                                ctlDetail.cardDisplay,
                                ctlDetail.authorizeGroup,
                                binding.singleLimit.slider.value.toInt().toString(),
                                "999",
                                binding.amountLimitCtl.slider.value.toInt().toString()
                            )
                        }
                        // The CNP snapshot takes both its single and amount limits from the one
                        // CNP slider and keeps the stored number limit; a null cnpSpending leaves
                        // savedCnpSpending as it was.
                        cnpSpending?.let { cnpDetail ->
                            savedCnpSpending = SpendingControlItem(
                                cnpDetail.cardDisplay,
                                cnpDetail.authorizeGroup,
                                binding.amountLimitCnp.slider.value.toInt().toString(),
                                cnpDetail.numberLimit,
                                binding.amountLimitCnp.slider.value.toInt().toString()
                            )
                        }
                        // Both groups are always sent, CTL first; a null snapshot becomes a detail
                        // with the default group name and null limits, and a null card number is
                        // sent as an empty string.
                        viewModel.updateSpendingControl(
                            currentData.cardNo ?: "",
                            listOf(
                                UpdateSpendingControlDetail(
                                    savedCtlSpending?.authorizeGroup ?: "CTL",
                                    savedCtlSpending?.singleLimit,
                                    savedCtlSpending?.numberLimit,
                                    savedCtlSpending?.amountLimit
                                ),
                                UpdateSpendingControlDetail(
                                    savedCnpSpending?.authorizeGroup ?: "CNP",
                                    savedCnpSpending?.singleLimit,
                                    savedCnpSpending?.numberLimit,
                                    savedCnpSpending?.amountLimit
                                )
                            )
                        )
                    }
                }
                true
            }
            else -> event.action == MotionEvent.ACTION_CANCEL
        }
    }
}
