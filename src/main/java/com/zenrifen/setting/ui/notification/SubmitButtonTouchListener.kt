/*
 * Submits the edited notification settings when the confirm button is tapped. Touch handling
 * matches DebouncedTouchListener: DOWN records the start point in the shared Ref holders, drift
 * past touchSlop or an obscured window cancels the tap, and a repeat within 800 ms is ignored. An
 * accepted tap reads noticeOn, spendingOn, dueDateDays and pushSetting from activity.viewModel and
 * sets updatePushSettingResult to Loading. It then starts UpdatePushSettingUseCase with results
 * routed to UpdatePushSettingResultHandler, and logs an analytics event.
 */
package com.zenrifen.setting.ui.notification

import analytics.AnalyticsTracker
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import com.zenrifen.apilayer.repository.custops.UpdatePushSettingRequest
import com.zenrifen.core.extension.debounceTimestamp
import com.zenrifen.networks.model.Response
import kotlin.jvm.internal.Ref

/**
 * 확인(submit) 버튼 터치 리스너
 */
class SubmitButtonTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: AppCompatButton,
    private val activity: SettingNotificationActivity
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val movedX = event.x - downX.element
                val movedY = event.y - downY.element
                return if (Math.abs(movedX) > touchSlop || Math.abs(movedY) > touchSlop) {
                    false
                } else {
                    true
                }
            }

            MotionEvent.ACTION_UP -> {
                if (Math.abs(event.x - downX.element) > touchSlop ||
                    Math.abs(event.y - downY.element) > touchSlop
                ) {
                    // A drag released off the start point is consumed without saving.
                    return true
                }

                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) return false

                val currentTime = System.currentTimeMillis()
                val lastClickTime = view.debounceTimestamp

                if (currentTime - lastClickTime > 800L || view is Checkable) {
                    view.debounceTimestamp = currentTime

                    val noticeOn =
                        if (activity.viewModel.noticeOn) "Y" else "N"
                    val spendingOn =
                        if (activity.viewModel.spendingOn) "Y" else "N"
                    // A dueDateDays of 0 means no due-date reminder; any positive value turns it
                    // on.
                    val dueDateOn =
                        if (activity.viewModel.dueDateDays > 0) "Y" else "N"
                    // Reverses the plus one applied when loading: dueDateDays 4 sends
                    // dueDateBefore 3, and 0 sends null.
                    val dueDateBefore = if (activity.viewModel.dueDateDays > 0) activity.viewModel.dueDateDays - 1 else null

                    // orEmpty turns a missing pushSetting or id into an empty string instead of
                    // null.
                    val customerPushSettingId = activity.viewModel.pushSetting?.customerPushSettingId.orEmpty()
                    // Same fields and argument order as
                    // SettingNotificationViewModel.updatePushSetting; keep the two requests in
                    // step when changing either.
                    val request = UpdatePushSettingRequest(
                        customerPushSettingId,
                        dueDateOn,
                        "DUE",
                        dueDateBefore,
                        spendingOn,
                        activity.viewModel.pushSetting?.noticePointMin,
                        noticeOn,
                        activity.viewModel.pushSetting?.noticePointOn,
                        activity.viewModel.pushSetting?.noticePointMin
                    )
                    // Loading is set on the main thread before the call, so observers see it ahead
                    // of the result.
                    activity.viewModel.updatePushSettingResult.value = Response.Loading
                    activity.viewModel.updatePushSettingUseCase(request) { res ->
                        UpdatePushSettingResultHandler(activity.viewModel)(res)
                    }
                    // Logged as soon as the request starts, whether or not it later succeeds.
                    AnalyticsTracker.logEvent(
                        activity, "track_event", mapOf(
                            "event_category" to "notification_setting",
                            "event_action" to "push_button",
                            "event_label" to "confirm_button"
                        )
                    )

                }
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                return true
            }

            else -> return false
        }
    }
}
