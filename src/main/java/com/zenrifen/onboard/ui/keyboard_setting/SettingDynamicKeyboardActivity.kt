package com.zenrifen.onboard.ui.keyboard_setting

import app.navigation2.SuccessNavigator
import com.zenrifen.onboard.ui.common.BaseOnboardActivity
import databinding.ActivitySettingDynamicKeyboardBinding
import org.koin.android.ext.android.inject

/**
 * The dynamic keyboard setting: with it on, the PIN pad shows its numbers in a new order each time.
 * Opened from the more menu (EXTRA_IS_FROM_MORE true) it saves and closes; at the end of a
 * registration it saves and opens the dashboard.
 */
class SettingDynamicKeyboardActivity : BaseOnboardActivity<ActivitySettingDynamicKeyboardBinding>() {

    private val successNavigator: SuccessNavigator by inject()

    /** True when opened at the end of a registration rather than from the more menu. */
    var isRegistering = false

    override fun getViewBinding() = ActivitySettingDynamicKeyboardBinding.inflate(layoutInflater)

    override fun setUpViews() {
        isRegistering = !intent.getBooleanExtra("EXTRA_IS_FROM_MORE", false)
        binding.dynamicKeyboardSwitch.isChecked = prefs.isDynamicKeyboardEnabled
        // In a registration the step can be confirmed unchanged; from the menu only a change can.
        binding.confirmButton.isEnabled = isRegistering
        binding.dynamicKeyboardSwitch.setOnCheckedChangeListener(SwitchCheckedListener(this, 0))
        binding.confirmButton.setOnClickListener {
            prefs.isDynamicKeyboardEnabled = binding.dynamicKeyboardSwitch.isChecked
            if (isRegistering) successNavigator.openDashboard(this)
            finish()
        }
    }
}
