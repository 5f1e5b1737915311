/*
 * Turns a tap on a biometric image into a BiometricPrompt authentication on the owning
 * LoginActivity. ACTION_DOWN records the start point in caller-supplied float refs, and MOVE and
 * UP compare against it using touchSlop. UP then drops touches from an obscured window and rapid
 * repeats, tracked by a timestamp in the view's tag, before calling the activity's prompt. Outside
 * PIN verify and change modes it also logs an analytics event.
 */
package com.zenrifen.login.ui.login

import analytics.AnalyticsTracker
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref

/**
 * Touch listener for biometric buttons/images.
 * Handles tap detection and authenticates via BiometricPrompt from the activity.
 */
class BiometricTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    view: AppCompatImageView,
    private val activity: LoginActivity
) : View.OnTouchListener {

    /**
     * The listener acts on this constructor view, not on the view argument of onTouch, so the tag
     * timestamp and Checkable check apply to it.
     */
    private val view: View = view

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stored in the refs so MOVE and UP can measure drift from this point; returning
                // true keeps the rest of the gesture coming to this listener.
                startX.element = event.x
                startY.element = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element
                // Stops consuming once the finger drifts past touchSlop on either axis, e.g. slop
                // 8 with dx 10.
                return !(Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)
            }

            MotionEvent.ACTION_UP -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element
                // A release past the slop counts as a drag, so it is consumed but starts no
                // authentication.
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) return true

                // Ignore taps delivered while the window is obscured by another window
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) return false

                val now = System.currentTimeMillis()
                // With the tag at 1000 ms, an UP at 1700 (700 ≤ 800) is swallowed, while one at
                // 1900 proceeds and stores 1900; Checkable views skip this check.
                if (now - this.view.getViewTagValue() <= 800 && this.view !is Checkable) return true
                this.view.setViewTagValue(now)

                val image = this.view as AppCompatImageView
                activity.biometricPrompt.authenticate(activity.promptInfo)

                // Analytics is logged only for plain login, and both branches consume the event.
                if (!activity.verifyPinMode && !activity.changePinMode) {
                    AnalyticsTracker.logEvent(
                        activity,
                        "track_event",
                        mapOf(
                            "event_category" to "login",
                            "event_action" to "push_button",
                            "event_label" to "biometic"
                        )
                    )
                    return true
                }
                return true
            }

            MotionEvent.ACTION_CANCEL -> return true
        }
        // Actions not handled above are left unconsumed.
        return false
    }
}
