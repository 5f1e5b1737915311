/*
 * Turns a tap on the confirm button into one card-activation request, picking the request by card
 * kind. ACTION_DOWN stores the start point in the shared FloatRef holders, and MOVE and UP measure
 * against it, so a DOWN must come first for a gesture to be judged. On UP, a tap that stays within
 * the touch slop, lands on an unobscured window and falls outside the 800 ms debounce window reads
 * the expiry field from the activity's binding. It then calls one method on the activity's
 * inputViewModel. Results come back through that view model's LiveData, not through this listener.
 */
package com.zenrifen.activatecard.ui.input

import analytics.AnalyticsTracker
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import app.card.CardInfo2
import com.zenrifen.apilayer.repository.card.ActivateCardRequest
import com.zenrifen.apilayer.repository.customer.PhysicalCardActivateRequest
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * startX and startY are Ref holders so the start point survives between onTouch calls. touchSlop
 * is compared directly with differences in event.x and event.y.
 */
class ButtonTouchListener(
    val startX: Ref.FloatRef,
    val startY: Ref.FloatRef,
    val touchSlop: Int,
    val button: Button,
    val activity: ActivateCardInputActivity,
    val cardInfo: CardInfo2
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val distX = event.x - startX.element
                val distY = event.y - startY.element
                // Once the finger leaves the slop square, MOVE returns false. For example, with a
                // slop of 8, a 10 px drift is out.
                if (abs(distX) > touchSlop || abs(distY) > touchSlop) {
                    return false
                }

                return true
            }

            MotionEvent.ACTION_UP -> {
                // See if the user intends to tap.
                val distX = abs(event.x - startX.element)
                val distY = abs(event.y - startY.element)

                // A drag ends here: the event is consumed but no request is sent.
                if (distX > touchSlop || distY > touchSlop) {
                    // The user does not intend to tap.
                    return true
                }

                // This rejects touches that pass through an overlaying window before the debounce
                // tag is read or written, so they don't start a new 800 ms window.
                if ((event.flags).and(MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                    // The window is obscured by another window.
                    return false
                }

                // Debounce repeated taps within 800 ms, except on checkable views.
                val currentTime = System.currentTimeMillis()
                // A tap passes when more than 800 ms have passed since the last accepted tap
                // stored in the tag, or when the button is Checkable. For example, with the last
                // tap at 1000, a tap at 1700 gives 700 and is dropped, while a tap at 1900 passes.
                // Only accepted taps update the tag, so dropped taps don't extend the window.
                if (!((currentTime - button.getViewTagValue() <= 800L) && button !is Checkable)) {
                    button.setViewTagValue(currentTime)
                    val cardInfo = cardInfo
                    // isVirtual is compared with true, so a null flag falls through to the
                    // physical or plain branches.
                    if (cardInfo.isVirtual == true) {
                        activity.inputViewModel.sendOtp(
                            cardInfo.cardNumber.orEmpty(),
                            "ACTIVE_DIGITAL_CARD"
                        )
                    } else if (cardInfo.isPhysicalCard) {
                        // "/20" is cut from the expiry field text, so "07/2027" is sent as "0727".
                        // The third field is always null.
                        val request = PhysicalCardActivateRequest(
                            cardInfo.cardNumber,
                            activity.binding.layoutDateExpired.etInputDateExpired.text.toString()
                                .replace("/20", ""),
                            null
                        )
                        activity.inputViewModel.activatePhysicalCard(request)
                    } else {
                        // The field must read MM/yyyy, or SimpleDateFormat.parse throws. For
                        // example, 07/2027 is parsed and reformatted to 0727, and the card brand
                        // is added.
                        val request = ActivateCardRequest(
                            cardInfo.cardNumber.orEmpty(),
                            SimpleDateFormat("MM/yyyy")
                                .parse(activity.binding.layoutDateExpired.etInputDateExpired.text.toString())!!
                                .let { date ->
                                    SimpleDateFormat("MMyy").format(date)
                                },
                            cardInfo.cardBrand
                        )

                        activity.inputViewModel.requestActivateCard(request)

                        // Only the plain-activation branch logs this analytics event.
                        AnalyticsTracker.logEvent(
                            activity,
                            "track_event",
                            mapOf(
                                "event_category" to "activate_card",
                                "event_action" to "push_button",
                                "event_label" to "confirm_activate"
                            )
                        )
                    }
                }

                return true
            }

            // A cancelled gesture is consumed without sending any request.
            MotionEvent.ACTION_CANCEL -> {
                return true
            }

            else -> {
                // Other actions are left unhandled.
                return false
            }
        }
    }
}
