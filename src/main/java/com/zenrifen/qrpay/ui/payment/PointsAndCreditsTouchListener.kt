/*
 * Turns a tap on the button of QrPointsAndCreditsActivity into a PointCreditModel and opens
 * QrPointsAndCreditsConfirmActivity with it. ACTION_DOWN stores the position in shared Ref cells,
 * and MOVE and UP both enforce the touchSlop limit. An obscured window blocks the tap, and an 800
 * ms debounce kept in the view's tag drops repeats.
 */
package com.zenrifen.qrpay.ui.payment

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import com.zenrifen.core.extension.viewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import model.PointCreditModel

class PointsAndCreditsTouchListener(
    val downX: Ref.FloatRef,
    val downY: Ref.FloatRef,
    val touchSlop: Int,
    clicked: AppCompatButton,
    val ui: QrPointsAndCreditsActivity
) : View.OnTouchListener {
    val clicked: View = clicked

    override fun onTouch(view: View?, event: MotionEvent): Boolean = when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            downX.element = event.x
            downY.element = event.y
            true
        }
        MotionEvent.ACTION_MOVE -> {
            with(event) {
                if (
                    abs(this.x - downX.element) > touchSlop ||
                    abs(this.y - downY.element) > touchSlop
                ) return false
            }
            true
        }
        MotionEvent.ACTION_CANCEL -> true
        MotionEvent.ACTION_UP -> {
            with(event) {
                // Exceeding touchSlop on UP only leaves the with block, so the event is consumed
                // but no screen opens.
                if (
                    abs(this.x - downX.element) > touchSlop ||
                    abs(this.y - downY.element) > touchSlop
                ) return@with

                if (this.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
                    // Window is obscured: don't perform the click.
                    return false
                }

                val curTime = System.currentTimeMillis()
                // Ignore repeated clicks within 800 ms
                if (curTime - clicked.viewTagValue <= 800 && clicked !is Checkable) {
                    return@with
                }
                // The time is stamped only after the debounce passes, so dropped taps do not
                // extend the 800 ms window.
                clicked.viewTagValue = curTime

                with(clicked as AppCompatButton) {
                    // Snapshots the activity's current state; qrCode becomes an empty string when
                    // qrInfoResponse or its qrId is null.
                    val obj = PointCreditModel(
                        cardInfo = ui.cardDisplay,
                        redeemResponse = ui.redeemResponse,
                        qrCode = ui.qrInfoResponse?.qrId ?: "",
                        pointBalance = ui.availablePoints,
                        amountBal = ui.binding.amountInput.getAmount(),
                        pointValue = ui.pointValue
                    )

                    val intent = Intent(ui, QrPointsAndCreditsConfirmActivity::class.java)
                    // This key string must match the one the receiving activity reads to get the
                    // model back.
                    intent.putExtra("EXTRA_POINT_CREDIT_MODEL", obj)
                    ui.startActivity(intent)
                }
            }
            true
        }
        else -> false
    }
}
