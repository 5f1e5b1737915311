/*
 * Turns a tap on the confirm button into a QrForeverSubmitRequest and passes it to the activity's
 * viewModel.foreverSubmitQr. ACTION_DOWN records the start point, and ACTION_MOVE gives up once
 * the finger drifts past touchSlop. ACTION_UP repeats that check, refuses obscured windows and
 * applies an 800 ms debounce kept in the view's tag, and only then builds the request.
 */
package com.zenrifen.qrpay.ui.payment

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import com.zenrifen.apilayer.repository.qr.QrForeverSubmitRequest
import com.zenrifen.core.extension.viewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import model.PointCreditModel

/**
 * downX and downY are shared Ref cells, so the point stored on ACTION_DOWN is still there when
 * later events arrive.
 */
class ConfirmPointsTouchListener (
    val downX: Ref.FloatRef,
    val downY: Ref.FloatRef,
    val touchSlop: Int,
    clicked: AppCompatButton,
    val pointsCredit: PointCreditModel,
    val ui: QrPointsAndCreditsConfirmActivity
) : View.OnTouchListener {
    val clicked: View = clicked

    override fun onTouch(view: View?, event: MotionEvent): Boolean = when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            downX.element = event.x
            downY.element = event.y
            true
        }
        // Either axis alone can cancel: with touchSlop 16, a move from x 10 to x 30 is 20 > 16 and
        // returns false.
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
                // return@with leaves only the with block, so a tap that drifted too far still
                // returns true but submits nothing.
                if (
                    abs(this.x - downX.element) > touchSlop ||
                    abs(this.y - downY.element) > touchSlop
                ) return@with

                if (this.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
                    // Window is obscured: don't perform the click.
                    return false
                }

                // viewTagValue holds the last accepted tap time, so a tap at 1700 after one at
                // 1000 is 700 <= 800 ms and is dropped.
                val curTime = System.currentTimeMillis()
                // Ignore repeated clicks within 800 ms
                if (curTime - clicked.viewTagValue <= 800 && clicked !is Checkable) {
                    return@with
                }
                clicked.viewTagValue = curTime

                with(clicked as AppCompatButton) {
                    // Every card field is null when cardInfo is null.
                    val request = QrForeverSubmitRequest(
                        cardExpiryDate = pointsCredit.cardInfo?.expiryDate,
                        cardName = pointsCredit.cardInfo?.cardName,
                        cardNo = pointsCredit.cardInfo?.cardNoDecrypt,
                        productId = pointsCredit.cardInfo?.productId,
                        qrId = pointsCredit.qrCode,
                        randomOrderId = ui.randomOrderId
                    )
                    ui.viewModel.foreverSubmitQr(request)
                }
            }
            true
        }
        else -> false
    }
}
