/*
 * One checked-change listener serves several screens: the integer type picks which class target is
 * cast to and how the new switch state is applied. Types 0 and 2 enable a button only when the
 * switch differs from the stored preference, then log an analytics event. Type 1 toggles a confirm
 * button and the checkbox text colour, and type 3 forwards to the notification screen. Any other
 * value treats target as a ToggleSliderTextView.
 */
package com.zenrifen.onboard.ui.keyboard_setting

import analytics.AnalyticsTracker
import android.view.KeyEvent
import android.view.View
import android.widget.CompoundButton
import com.zenrifen.app.R
import com.zenrifen.renvirix.ui.confirm.RenviRixConfirmActivity
import com.zenrifen.setting.ui.loginmethod.ChooseLoginMethodActivity
import com.zenrifen.setting.ui.notification.SettingNotificationActivity
import com.zenrifen.spendingcontrol.witget.ToggleSliderTextView

/**
 * The cast to the screen class happens on every toggle, not at construction, so a target that does
 * not match type fails with ClassCastException only when the switch first changes.
 */
class SwitchCheckedListener(
    val target: KeyEvent.Callback,
    val type: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
            3 -> {
                (target as SettingNotificationActivity).onTransactionSwitchChanged(buttonView, isChecked)
            }

            1 -> {
                val activity = target as RenviRixConfirmActivity
                activity.binding.confirmButton.applyState(isChecked)
                // The checkbox text is drawn in the white colour while checked and in the disabled
                // grey otherwise, so it follows the confirm button state.
                if (isChecked)
                    activity.binding.checkBox.setTextColor(activity.getColor(R.color.appWhiteText))
                else
                    activity.binding.checkBox.setTextColor(activity.getColor(R.color.appGrayTextDisable))
            }

            2 -> {
                val activity = target as ChooseLoginMethodActivity
                with(activity)
                {
                    // Example: biometrics stored as enabled and the switch turned off gives false
                    // != true, so the button is enabled; turning it back on disables it again, so
                    // only a real change can be submitted.
                    binding.actionButton.isEnabled = isChecked != viewModel.prefs.isBiometricEnabled
                    val toGa = if (isChecked) "on" else "off"
                    AnalyticsTracker.logEvent(
                        this,
                        "track_event",
                        mapOf(
                            "event_category" to "registration",
                            "event_action" to "push_button",
                            "event_label" to "switch_face_touch_id|$toGa"
                        )
                    )
                }
            }

            0 -> {
                val activity = target as SettingDynamicKeyboardActivity
                with(activity)
                {
                    binding.confirmButton.isEnabled = isChecked != prefs.isDynamicKeyboardEnabled
                    // This screen's own isRegistering flag picks between two analytics categories
                    // and labels; the label in both carries the raw Boolean, for example
                    // "switch_dynamic|true".
                    if (!activity.isRegistering)
                        AnalyticsTracker.logEvent(
                            activity,
                            "track_event",
                            mapOf(
                                "event_category" to "registration",
                                "event_action" to "push_select",
                                "event_label" to "setup_dynamic_keyboard |$isChecked"
                            )
                        )
                    else
                        AnalyticsTracker.logEvent(
                            activity,
                            "track_event",
                            mapOf(
                                "event_category" to "pin_pattern",
                                "event_action" to "switch",
                                "event_label" to "switch_dynamic|$isChecked"
                            )
                        )
                }
            }

            else -> {
                val view = target as ToggleSliderTextView
                with(view)
                {
                    binding.group.visibility = if (isChecked) View.VISIBLE else View.GONE
                    // The listener is optional and is called after the visibility change, so it
                    // sees the group already shown or hidden.
                    dataChangeListener?.invoke()
                }
            }
        }
    }
}
