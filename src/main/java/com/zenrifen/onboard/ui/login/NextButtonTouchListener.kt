/*
 * Handles a tap on the next button by copying the typed passport into the fragment and then
 * starting either the forgot-PIN request or the passport registration check. Touches are filtered
 * the same way as in the change-method listener. The down position goes into the shared FloatRef
 * holders, and moves and the up event are compared with the touch slop. Obscured events are
 * refused, and an accepted tap is throttled by a timestamp stored in the button's tag. The results
 * of these requests are handled by observers in the fragment.
 */
package com.zenrifen.onboard.ui.login

import analytics.AnalyticsTracker
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import com.zenrifen.apilayer.repository.custreg.CheckPassportRegisterRequest
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

internal class NextButtonTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val targetView: View,
    private val fragment: OnboardForeignerFragment
) : View.OnTouchListener {

    private companion object {
        const val NEXT_BUTTON_CLICK_THROTTLE_MS = 800L
    }

    override fun onTouch(v: View, e: MotionEvent): Boolean {
        return when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = e.x
                startY.element = e.y
                true
            }
            MotionEvent.ACTION_UP -> {
                if (abs(e.x - startX.element) > touchSlop || abs(e.y - startY.element) > touchSlop) return true
                if ((e.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) return false
                val currentTimeMillis = System.currentTimeMillis()
                val oldTimeMillis = targetView.getViewTagValue()
                // Taps repeated within the throttle window are swallowed
                if (currentTimeMillis - oldTimeMillis > NEXT_BUTTON_CLICK_THROTTLE_MS || targetView is Checkable) {
                    // Checkable views bypass the 800 ms window. For example, taps at 2000 and 2700
                    // ms are 700 apart, so the second does nothing.
                    targetView.setViewTagValue(currentTimeMillis)
                    // The target must be an AppCompatButton and the fragment's view must exist, or
                    // the cast or the !! throws.
                    val btn = (targetView as AppCompatButton)
                    val binding = fragment.binding!!
                    // passportNumber is set before either request so the fragment's observers can
                    // reuse it for the later token, mobile-number and registration calls.
                    fragment.passportNumber = binding.etPassport.text.toString()
                    // The forgot-PIN choice here comes from the activity intent extra, not from
                    // the fragment arguments that the fragment reads for its title.
                    if (fragment.requireActivity().intent.getBooleanExtra("EXTRA_FORGOT_PIN", false)) {
                        fragment.viewModel.forgotPin(fragment.passportNumber!!)
                    } else {
                        fragment.viewModel.checkPassportRegister(
                            CheckPassportRegisterRequest(
                                fragment.passportNumber
                            )
                        )
                        AnalyticsTracker.track(
                            fragment.requireActivity(),
                            "track_event",
                            mapOf(
                                "event_category" to "registration",
                                "event_action" to "push_button",
                                "event_label" to "next_to_otp"
                            )
                        )
                    }
                }
                true
            }
            MotionEvent.ACTION_CANCEL -> true
            // Once a move passes the slop this returns false; an up past the slop is consumed
            // without starting anything.
            MotionEvent.ACTION_MOVE -> {
                val moveX = e.x - startX.element
                val moveY = e.y - startY.element
                return abs(moveX) <= touchSlop && abs(moveY) <= touchSlop
            }
            else -> false
        }
    }
}
