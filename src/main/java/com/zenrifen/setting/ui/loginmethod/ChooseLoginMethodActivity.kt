/*
 * Screen for choosing between biometric and PIN login, used both during registration and from
 * settings. setUpViews reads the register-flow extra and the biometric check, then sets up the
 * switch, the image and the action button with a touch listener. That listener reads the switch on
 * release and calls the view model's setLoginMethod, and observeViewModel returns RESULT_OK and
 * closes the screen on success. The connectivity receiver listens only between onResume and
 * onPause.
 */
package com.zenrifen.setting.ui.loginmethod

import android.content.IntentFilter
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import analytics.AnalyticsTracker
import ui.binding2.ToggleSwitchBinding
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.service.WifiConnectedReceiver
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.onboard.ui.keyboard_setting.SwitchCheckedListener
import com.zenrifen.setting.common.BaseSettingActivity
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import livedata.observeChanges
import app.navigation2.CardIntentBuilder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChooseLoginMethodActivity : BaseSettingActivity<ToggleSwitchBinding>() {

    /**
     * Internal so both touch listeners, including the one in its own file, can call setLoginMethod
     * on it.
     */
    internal val viewModel: ChooseLoginMethodViewModel by viewModel()

    private val biometricChecker: CardIntentBuilder by inject()
    /**
     * Set in setUpViews from the intent extra; a missing intent or a missing extra both mean
     * false.
     */
    private var isRegisterFlow = false

    /**
     * Kept in one lazy field so onPause unregisters the same instance that onResume registered;
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    private val wifiConnectedReceiver by lazy {
        WifiConnectedReceiver(this)
    }

    override fun getViewBinding(): ToggleSwitchBinding {
        return ToggleSwitchBinding.inflate(layoutInflater)
    }

    override fun setUpViews() {
        initCustomToolbar(
            type = "SIMPLE",
        )
        isRegisterFlow = intent?.getBooleanExtra("EXTRA_IS_REGISTER_FLOW", false) ?: false

        // With no biometrics the switch ends up off and locked. In the settings flow with
        // biometrics, its checked state is later replaced by the saved preference.
        val isBiometricEnabled = biometricChecker.canOpen(this)
        (binding as ToggleSwitchBinding).enabledSwitch.isEnabled = isBiometricEnabled
        (binding as ToggleSwitchBinding).enabledSwitch.isChecked = isBiometricEnabled

        // Only the exact value "TH" selects ic_choose_method_th; any other result gets
        // ic_choose_method_en.
        val bgImg = if (getCurrentLanguage() == "TH") {
            R.drawable.ic_choose_method_th
        } else {
            R.drawable.ic_choose_method_en
        }

        (binding as ToggleSwitchBinding).iconView.setImageDrawable(
            ContextCompat.getDrawable(
                this@ChooseLoginMethodActivity, bgImg
            )
        )
        // The register flow keeps the layout's button text and uses ButtonTouchListener, which
        // sets the method without logging the push_button event.
        if (isRegisterFlow) {
            (binding as ToggleSwitchBinding).actionButton.isClickable = true
            (binding as ToggleSwitchBinding).actionButton.setOnTouchListener(
                ButtonTouchListener(
                    view = (binding as ToggleSwitchBinding).actionButton,
                    activity = this
                )
            )
        } else {
            (binding as ToggleSwitchBinding).actionButton.text = getString(R.string.BIO_008)

            // When the check passes, switch changes go to SwitchCheckedListener and the button
            // starts disabled with LoginMethodTouchListener attached; otherwise the texts change
            // and the button stays disabled with no touch listener.
            if (biometricChecker.canOpen(this)) {
                (binding as ToggleSwitchBinding).enabledSwitch.isChecked =
                    viewModel.prefs.isBiometricEnabled
                (binding as ToggleSwitchBinding).enabledSwitch.setOnCheckedChangeListener(
                    SwitchCheckedListener(
                        this, 2
                    )
                )
                (binding as ToggleSwitchBinding).actionButton.isEnabled = false
                (binding as ToggleSwitchBinding).actionButton.isClickable = true
                (binding as ToggleSwitchBinding).actionButton.setOnTouchListener(
                    LoginMethodTouchListener(
                        view = (binding as ToggleSwitchBinding).actionButton,
                        activity = this
                    )
                )
            } else {
                (binding as ToggleSwitchBinding).enabledSwitch.isEnabled = false
                (binding as ToggleSwitchBinding).labelText.text =
                    getString(R.string.BIO_007)
                (binding as ToggleSwitchBinding).valueText.text =
                    getString(R.string.BIO_006)
                (binding as ToggleSwitchBinding).actionButton.text = getString(R.string.BIO_009)

                (binding as ToggleSwitchBinding).actionButton.isEnabled = false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        ScreenViewTracker.logScreenView(
            context = this,
            screenClass = R.string.registration,
            screenName = R.string.registration_choose_login
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs again after a configuration change, so each recreation logs open_page
        // again.
        AnalyticsTracker.track(
            activity = this,
            eventName = "track_event",
            params = mapOf(
                "event_category" to "registration",
                "event_action" to "open_page",
                "event_label" to "setup_bio"
            )
        )
    }

    override fun onResume() {
        super.onResume()
        registerReceiver(wifiConnectedReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(wifiConnectedReceiver)
    }

    override fun observeViewModel() {
        // Only success is handled here: it sets RESULT_OK and closes the screen, while Loading and
        // Failure values are left to handleResponse.
        viewModel.loginMethodResult.observeChanges(this) {
            handleResponse(
                response = it,
                onSuccess = {
                    setResult(RESULT_OK)
                    finish()
                }
            )
        }
    }

    /**
     * In the register flow, back reports DEFAULT_RESULT_CODE, which is the same value as
     * RESULT_CANCELED, so the caller sees that the user left.
     */
    override fun onBackPressed() {
        if (isRegisterFlow) {
            setResult(DEFAULT_RESULT_CODE)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    // Click handling through touch events: drags beyond the touch slop, obscured windows
    // and repeated clicks within 800 ms are ignored.
    private class ButtonTouchListener(
        private val view: View,
        private val activity: ChooseLoginMethodActivity
    ) : View.OnTouchListener {
        private val downX = Ref.FloatRef()
        private val downY = Ref.FloatRef()
        private val touchSlop =
            ViewConfiguration.get(view.context).scaledTouchSlop

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX.element = event.x
                    downY.element = event.y
                    return true
                }

                MotionEvent.ACTION_CANCEL -> return true
                MotionEvent.ACTION_UP -> {
                    // Measured from the down point. With touchSlop 24, a down at x=10 and an up at
                    // x=40 differ by 30, so the release is consumed and nothing is sent.
                    if (abs(event.x - downX.element) > touchSlop || abs(
                            event.y - downY.element
                        ) > touchSlop
                    ) {
                        return true
                    }

                    // The event is left unconsumed while another window covers this one, and no
                    // method is sent.
                    if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
                        return false
                    }

                    val timestamp = System.currentTimeMillis()
                    val lastTimestamp = view.getViewTagValue()

                    // If the last accepted click was at 1000 ms, a release at 1700 ms (700 ≤ 800)
                    // is dropped and one at 1801 ms is accepted. Checkable views skip this test.
                    if ((timestamp - lastTimestamp <= 800L) && view !is Checkable) {
                        return true
                    }

                    // Stored before the request starts, so a second tap within 800 ms is dropped.
                    view.setViewTagValue(timestamp)

                    val viewButton = view as AppCompatButton
                    // The switch state at release decides the method: checked sends "Biometric",
                    // unchecked sends "PIN".
                    if ((activity.binding as ToggleSwitchBinding).enabledSwitch.isChecked) {
                        activity.viewModel.setLoginMethod("Biometric")
                    } else {
                        activity.viewModel.setLoginMethod("PIN")
                    }

                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    val x: Float = event.x - downX.element
                    val y: Float = event.y - downY.element
                    // Consumed only while inside the slop. The down point is not reset, so the
                    // release is still compared against it.
                    return (abs(x) <= touchSlop && abs(y) <= touchSlop)
                }

                else -> return false
            }
        }
    }

    companion object {
        const val DEFAULT_RESULT_CODE = 0
    }
}
