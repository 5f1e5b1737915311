/*
 * Maps a switch's checked change to one of several screen actions chosen by actionType. The target
 * must have the type that value expects: 0 a TermsAndConditionActivity, 1 a
 * BaseTermsAndConditionActivity, 2 a SettingNotificationActivity, and anything else a no-argument
 * function. A mismatch throws ClassCastException.
 */
package com.zenrifen.core.ui

import android.widget.CompoundButton
import com.zenrifen.onboard.ui.common.BaseTermsAndConditionActivity
import com.zenrifen.setting.ui.notification.SettingNotificationActivity

class ToggleChangeListener(
    private val target: Any,
    private val actionType: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (actionType) {
            // Terms screen: enable the accept button while checked
            0 -> {
                val activity = target as TermsAndConditionActivity
                activity.binding.btnAccept.isEnabled = isChecked
            }
            1 -> {
                val activity = target as BaseTermsAndConditionActivity
                activity.binding.btAccept.isEnabled = isChecked
                // This runs on every change, checked or unchecked.
                activity.onDefaultAction()
            }
            2 -> {
                SettingNotificationActivity.onBenefitSwitchChanged(
                    target as SettingNotificationActivity,
                    buttonView,
                    isChecked
                )
            }
            else -> {
                // The checked state is ignored here.
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit).invoke()
            }
        }
    }
}
