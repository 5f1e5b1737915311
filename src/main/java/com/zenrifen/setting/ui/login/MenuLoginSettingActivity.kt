/*
 * Shows a settings menu with three SettingItem rows and turns a tap on each row into a screen
 * started for a result, then onActivityResult decides whether to close. getViewBinding inflates
 * the layout and builds a ThreeSettingBinding only when every required child view exists.
 * setUpViews casts binding back to that type, so it relies on getViewBinding having produced it.
 * Each row's touch listener filters out drags, obscured windows and quick repeats before it starts
 * its screen and logs an analytics event. The change-PIN row chains two screens: the 1201 result
 * feeds an OtpResponse into a security screen started with 1202, and success there ends this
 * activity with RESULT_OK.
 */
package com.zenrifen.setting.ui.login

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import analytics.AnalyticsTracker
import ui.binding2.ThreeSettingBinding
import com.zenrifen.apilayer.repository.custops.ChangePinRequestResponse
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.setting.common.BaseSettingActivity
import com.zenrifen.setting.ui.loginmethod.ChooseLoginMethodActivity
import com.zenrifen.setting.widget.SettingItem
import app.navigation2.AppNavigator
import app.navigation2.CardIntentBuilder
import org.koin.android.ext.android.inject
import app.model.otp.OtpResponse

/**
 * Dependencies come from Koin lazily, so the navigators are resolved on first use inside a tap or
 * a result, not when the activity is created.
 */
class MenuLoginSettingActivity : BaseSettingActivity<ViewBinding>() {
    companion object {
        const val defaultCode = 0
    }
    /**
     * Looks children up one at a time, each lookup nested inside the previous success, and sets
     * missingId just before each lookup. For example, if itemBiometric exists but itemChangePin
     * does not, missingId is itemChangePin when the throw runs. tvTitle must exist but is not
     * passed to the binding.
     */
    override fun getViewBinding(): ViewBinding {
        val view: View = layoutInflater.inflate(R.layout.activity_menu_login_setting, null, false)
        // id reported when a required child view is missing
        var missingId = R.id.itemBiometric
        val itemBiometric = ViewBindings.findChildViewById<SettingItem>(view, R.id.itemBiometric)
        if (itemBiometric != null) {
            missingId = R.id.itemChangePin
            val itemChangePin = ViewBindings.findChildViewById<SettingItem>(view, R.id.itemChangePin)
            if (itemChangePin != null) {
                missingId = R.id.itemDynamicKeyboard
                val itemDynamicKeyboard =
                    ViewBindings.findChildViewById<SettingItem>(view, R.id.itemDynamicKeyboard)
                if (itemDynamicKeyboard != null) {
                    missingId = R.id.tvTitle
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle) != null) {
                        // The cast throws ClassCastException if the layout root is not a
                        // ConstraintLayout; the three SettingItem arguments are passed in lookup
                        // order.
                        return ThreeSettingBinding(
                            view as ConstraintLayout,
                            itemBiometric,
                            itemChangePin,
                            itemDynamicKeyboard
                        )
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * inject() returns a Lazy, so Koin resolves each navigator only when .value is first read.
     */
    private val onboardRouterLazy: Lazy<AppNavigator> = inject()
    private val changePinRouterLazy: Lazy<CardIntentBuilder> = inject()
    /**
     * Read in onActivityResult and in the thirdSetting listener; the PIN builder has no such
     * accessor and is read through changePinRouterLazy.value directly.
     */
    val onboardRouter: AppNavigator
        get() = onboardRouterLazy.value

    /**
     * Handles only RESULT_OK and RESULT_CANCELED; any other result code, or an unlisted request
     * code, leaves the activity open.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Result of the PIN setup screen started by the secondSetting row.
                1201 -> {
                    val otp =
                        data?.getParcelableExtra<ChangePinRequestResponse>(
                            "EXTRA_CHANGE_PIN_OTP_RESPONSE"
                        )
                    // A null data intent or a missing extra leaves otp null, so nothing is started
                    // and the activity stays open.
                    otp?.let {
                        // Null status and reference numbers become empty strings via orEmpty,
                        // mobileNo is passed as it is, and the fifth argument is always empty.
                        val otpResponse = OtpResponse(
                            otp.status.orEmpty(),
                            otp.otpRefNo.orEmpty(),
                            otp.mobileNo,
                            otp.otpSystemRefNo.orEmpty(),
                            "",
                        )
                        // Request code 1202 routes this screen's result back to the branch below.
                        startActivityForResult(
                            onboardRouter.buildSecurityIntent(
                                context = this,
                                kidList = otpResponse,
                            ), 1202
                        )
                    }
                }

                // Only this branch calls setResult; 1203 and 1204 finish without it.
                1202 -> {
                    setResult(RESULT_OK)
                    finish()
                }

                1203 -> {
                    finish()
                }

                1204 -> {
                    finish()
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Cancelling the security step closes this screen too, while cancelling the screens
            // started with 1201, 1203 or 1204 keeps the menu open.
            if (requestCode == 1202) {
                finish()
            }
        }
    }

    /**
     * Must run after binding is set, since each block casts it to ThreeSettingBinding. The three
     * listener blocks differ only in the intent they start, the request code and the analytics
     * labels.
     */
    override fun setUpViews() {
        initCustomToolbar(
            type = "SIMPLE"
        )
        with((binding as ThreeSettingBinding).firstSetting) {
            // Slop is the system distance in pixels that a finger may drift and still count as a
            // tap. downX and downY belong to this row and are shared across the events of one
            // gesture.
            val slop = ViewConfiguration.get(context).scaledTouchSlop
            var downX = 0f
            var downY = 0f
            // With this flag the view framework discards touches that arrive while another visible
            // window covers this one.
            filterTouchesWhenObscured = true
            // Acts on taps only: drags beyond the touch slop, obscured windows and repeats within 800 ms are ignored
            setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        downY = event.y
                        // Consuming DOWN makes the later MOVE and UP events of the gesture reach
                        // this listener.
                        return@setOnTouchListener true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val deltaX = event.x - downX
                        val deltaY = event.y - downY
                        // The return value here does not end the gesture; only the UP position is
                        // compared with the press, so a finger that drifts out and comes back
                        // within slop still counts as a tap.
                        return@setOnTouchListener if (kotlin.math.abs(deltaX) > slop || kotlin.math.abs(deltaY) > slop) {
                            false
                        } else {
                            true
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        val deltaX = event.x - downX
                        val deltaY = event.y - downY
                        // Example: with a slop of 24 px, a release 30 px right of the press is a
                        // drag and is consumed with no action, while a release 10 px away passes
                        // on.
                        if (kotlin.math.abs(deltaX) > slop || kotlin.math.abs(deltaY) > slop) {
                            return@setOnTouchListener true
                        }
                        val isObscured = (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0
                        if (isObscured) {
                            // Returning false leaves the event unconsumed, and nothing is started.
                            return@setOnTouchListener false
                        }
                        val now = System.currentTimeMillis()
                        // The value compared is the one setViewTagValue stored at the last
                        // accepted tap. Taps at 1000 and 1700 ms give 700 ≤ 800, so the second is
                        // swallowed, while one at 1801 ms passes. Swallowed taps do not move the
                        // stored time, and a Checkable view skips this check.
                        if (now - getViewTagValue() <= 800L && this !is Checkable) {
                            return@setOnTouchListener true
                        }
                        // Stamped before navigating, so a second UP that arrives while the new
                        // screen opens falls inside the window.
                        setViewTagValue(now)
                        val intent = Intent(this@MenuLoginSettingActivity, ChooseLoginMethodActivity::class.java)
                        intent.putExtra("EXTRA_IS_REGISTER_FLOW", false)
                        // A RESULT_OK for request 1203 closes this menu in onActivityResult.
                        this@MenuLoginSettingActivity.startActivityForResult(intent, 1203)
                        // Logged after the launch call, and only for accepted taps.
                        AnalyticsTracker.trackEvent(
                            this@MenuLoginSettingActivity,
                            "track_event",
                            mapOf(
                                "event_category" to "biometric_setting",
                                "event_action" to "push_button",
                                "event_label" to "biometric_setting_button"
                            )
                        )
                        // Returning true keeps the view's own onTouchEvent from handling this UP.
                        return@setOnTouchListener true
                    }
                    // CANCEL is consumed with no action, so an interrupted press starts nothing.
                    MotionEvent.ACTION_CANCEL -> true
                    else -> false
                }
            }
        }

        // Same tap filter as firstSetting; an accepted tap opens the screen built by onboardRouter
        // with request code 1204.
        with((binding as ThreeSettingBinding).thirdSetting) {
            val slop = ViewConfiguration.get(context).scaledTouchSlop
            var downX = 0f
            var downY = 0f
            filterTouchesWhenObscured = true
            // Acts on taps only: drags beyond the touch slop, obscured windows and repeats within 800 ms are ignored
            setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        downY = event.y
                        return@setOnTouchListener true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val deltaX = event.x - downX
                        val deltaY = event.y - downY
                        return@setOnTouchListener if (kotlin.math.abs(deltaX) > slop || kotlin.math.abs(deltaY) > slop) {
                            false
                        } else {
                            true
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        val deltaX = event.x - downX
                        val deltaY = event.y - downY
                        if (kotlin.math.abs(deltaX) > slop || kotlin.math.abs(deltaY) > slop) {
                            return@setOnTouchListener true
                        }
                        val isObscured = (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0
                        if (isObscured) {
                            return@setOnTouchListener false
                        }
                        val now = System.currentTimeMillis()
                        if (now - getViewTagValue() <= 800L && this !is Checkable) {
                            return@setOnTouchListener true
                        }
                        setViewTagValue(now)
                        // A RESULT_OK for request 1204 closes this menu in onActivityResult.
                        this@MenuLoginSettingActivity.startActivityForResult(onboardRouter.buildLoginSettingIntent(this@MenuLoginSettingActivity), 1204)
                        AnalyticsTracker.trackEvent(
                            this@MenuLoginSettingActivity,
                            "track_event",
                            mapOf(
                                "event_category" to "pin_pattern",
                                "event_action" to "push_button",
                                "event_label" to "keyboard_setting_button"
                            )
                        )
                        return@setOnTouchListener true
                    }
                    MotionEvent.ACTION_CANCEL -> true
                    else -> false
                }
            }
        }

        // Same tap filter again; this row begins the two-step change-PIN flow handled in
        // onActivityResult.
        with((binding as ThreeSettingBinding).secondSetting) {
            val slop = ViewConfiguration.get(context).scaledTouchSlop
            var downX = 0f
            var downY = 0f
            filterTouchesWhenObscured = true
            // Acts on taps only: drags beyond the touch slop, obscured windows and repeats within 800 ms are ignored
            setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        downY = event.y
                        return@setOnTouchListener true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val deltaX = event.x - downX
                        val deltaY = event.y - downY
                        return@setOnTouchListener if (kotlin.math.abs(deltaX) > slop || kotlin.math.abs(deltaY) > slop) {
                            false
                        } else {
                            true
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        val deltaX = event.x - downX
                        val deltaY = event.y - downY
                        if (kotlin.math.abs(deltaX) > slop || kotlin.math.abs(deltaY) > slop) {
                            return@setOnTouchListener true
                        }
                        val isObscured = (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0
                        if (isObscured) {
                            return@setOnTouchListener false
                        }
                        val now = System.currentTimeMillis()
                        if (now - getViewTagValue() <= 800L && this !is Checkable) {
                            return@setOnTouchListener true
                        }
                        setViewTagValue(now)
                        // Request code 1201 sends the result to the branch that reads
                        // EXTRA_CHANGE_PIN_OTP_RESPONSE and starts the security screen.
                        this@MenuLoginSettingActivity.startActivityForResult(
                            changePinRouterLazy.value.buildPinSetupIntent(
                                context = this@MenuLoginSettingActivity,
                                isVerifyOldPin = true,
                            ), 1201
                        )
                        // Labels differ per row, so each row's taps are counted under its own
                        // category.
                        AnalyticsTracker.trackEvent(
                            this@MenuLoginSettingActivity,
                            "track_event",
                            mapOf(
                                "event_category" to "pin_setting",
                                "event_action" to "push_button",
                                "event_label" to "change_pin_button"
                            )
                        )
                        return@setOnTouchListener true
                    }
                    MotionEvent.ACTION_CANCEL -> true
                    else -> false
                }
            }
        }
    }
}
