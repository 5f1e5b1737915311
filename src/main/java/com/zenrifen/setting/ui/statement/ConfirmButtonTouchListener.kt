/*
 * Turns a deliberate tap on a confirm button into a request that saves the chosen statement
 * channels, then records an analytics event. ACTION_DOWN writes the start point into FloatRef
 * holders supplied by the caller, and MOVE and UP compare against it using touchSlop. An UP acts
 * only within that slop, on an unobscured window, and more than 800 ms after the last accepted tap
 * kept in the button's view tag. The save result goes through the activity's view model, first as
 * Loading and then as the mapped use case answer.
 */
package com.zenrifen.setting.ui.statement

import analytics.AnalyticsTracker
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.apilayer.repository.custops.UpdateLorvoVoRequest
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.networks.model.Response
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * 확인버튼 Touch Listener
 */
class ConfirmButtonTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: Button,
    private val activity: SelectLorvoVoActivity,
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        with(event!!) {
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    startX.element = x
                    startY.element = y
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    // A release past touchSlop is treated as a drag, so it ends here and nothing
                    // is saved.
                    if (abs(x - startX.element) > touchSlop || abs(y - startY.element) > touchSlop) {
                        return true
                    }
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0
                    ) {
                        // 현재시간을 last click time에 저장
                        val current = System.currentTimeMillis()
                        // With the 800 ms gap, a second press 300 ms after the last accepted one
                        // is consumed here and sends no second request.
                        val lastClickTime: Long = view.getViewTagValue()
                        // 클릭 시간 여유가 충분하거나 Checkable 뷰일 때 클릭되도록
                        if (current - lastClickTime > 800 || view is Checkable) {
                            view.setViewTagValue(current)
                        } else {
                            return true
                        }
                        view.apply {
                            val viewModel = activity.lorvoVoViewModel
                            // The three flags use different spellings: the email toggle is sent as
                            // True/False, while the postal mail SMS toggle and card eligibility
                            // are sent as Y/N. For example, email on, postal off and no eligible
                            // card gives (True, N, N).
                            val request = UpdateLorvoVoRequest(
                                if (activity.binding.itemEmail.toggle) "True" else "False",
                                if (activity.binding.itemPostalMailSms.toggle) "Y" else "N",
                                if (!activity.hasEligibleCard) "N" else "Y",
                            )
                            // Loading is set before the call so observers can show progress until
                            // the callback replaces it with Success or Error through toResponse.
                            viewModel.updateLorvoVoResult.value = Response.Loading
                            viewModel.updateLorvoVoUseCase(request) {
                                viewModel.updateLorvoVoResult.value = it.toResponse()
                            }
                            AnalyticsTracker.track(
                                activity,
                                "track_event",
                                mapOf(
                                    "event_category" to "statement_channel",
                                    "event_action" to "push_button",
                                    "event_label" to "confirm_button",
                                )
                            )
                        }
                        return true
                    }
                    // When the window is obscured, the touch is left to the button's own handling.
                    return false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx: Float = x - startX.element
                    val dy: Float = y - startY.element
                    if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                        return false
                    }
                    return true
                }
                MotionEvent.ACTION_CANCEL -> {
                    return true
                }
            }
        }
        return false
    }
}
