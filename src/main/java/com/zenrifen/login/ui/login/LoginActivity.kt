/*
 * Runs a PIN-pad login screen in one of three modes, chosen by intent extras: plain login, PIN
 * verification, or PIN change. setUpViews reads the extras into verifyPinMode, changePinMode and
 * requireWifiDisabled, then sets up the header, language switch, back button, keypad shuffling and
 * the biometric prompt. observeViewModel then subscribes to LoginViewModel responses and routes
 * each one either to onLoginSuccess or to handleLoginPinResponse and handleFailure, which pick a
 * bottom sheet or dialog from the returned status code. onLoginSuccess either calls
 * dashboardRouter.shareText or returns consent and old-PIN extras as RESULT_OK. In change-PIN mode
 * it then starts a follow-up screen under request code 1200, whose result onActivityResult passes
 * back to the caller.
 */
package com.zenrifen.login.ui.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.zenrifen.apilayer.repository.custlogin.LoginPinResponse
import com.zenrifen.apilayer.repository.custops.ChangePinRequestResponse
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.isWifiConnected
import com.zenrifen.core.extension.showWifiError
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.debouncedTapListener
import com.zenrifen.core.util.show
import com.zenrifen.core.util.toTelUri
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.login.common.BaseLoginActivity
import com.zenrifen.login.databinding.ActivityLoginBinding
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import common.requiredPermissions as CALL_PHONE_PERMISSIONS
import lifecycle.observeLiveData as observeChanges
import common.openCallCenter
import app.navigation2.AppNavigator
import app.navigation2.CardIntentBuilder
import app.navigation2.ShareNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import permission.PermissionUtils
import app.store.AppPreferences
import analytics.AnalyticsTracker
import java.util.Locale
import java.util.concurrent.Executor

/**
 * Most overrides here are final, so subclasses can still override only verifyPin, setUpViews and
 * observeViewModel.
 */
open class LoginActivity : BaseLoginActivity<ActivityLoginBinding>() {

    /**
     * Koin resolves this lazily, scoped to this activity, on first access.
     */
    val loginViewModel: LoginViewModel by viewModel()

    /**
     * These three are assigned only in setUpViews. The biometricEnabled observer calls
     * biometricPrompt.authenticate, so it must not fire before setUpViews has run, or the lateinit
     * access throws.
     */
    lateinit var executor: Executor
    lateinit var biometricPrompt: BiometricPrompt
    lateinit var promptInfo: BiometricPrompt.PromptInfo
    /**
     * All three start false and are overwritten from intent extras in setUpViews. Later observers
     * and onLoginSuccess read them.
     */
    var verifyPinMode = false
    var changePinMode = false
    var requireWifiDisabled = false
    /**
     * Resolved lazily by Koin on first use.
     */
    internal val sessionManager: AppNavigator by inject()
    val dashboardRouter: ShareNavigator by inject()
    private val pinNavigatorLazy: CardIntentBuilder by inject()
    /**
     * Read once, when the activity object is constructed. Later preference changes do not affect
     * the attempt check in the PIN observer.
     */
    val maxLoginAttempts = prefs.maxLoginAttempts
    /**
     * Starts empty and is forwarded to onLoginSuccess when a verify-PIN response reports
     * changeStatus "0000".
     */
    var oldPin: String = ""

    final override fun getViewBinding(): ActivityLoginBinding = ActivityLoginBinding.inflate(layoutInflater)

    override fun setUpViews() {
        // Both a null intent and a missing extra give false.
        verifyPinMode = intent?.getBooleanExtra("EXTRA_VERIFY_PIN", false) ?: false
        changePinMode = intent?.getBooleanExtra("EXTRA_CHANGE_PIN", false) ?: false
        requireWifiDisabled =
            intent?.getBooleanExtra("EXTRA_REQUIRE_WIFI_DISABLED", false) ?: false

        // In change-PIN mode the header uses CPIN_001 and a page-load event is logged. Otherwise
        // the login header is shown.
        if (changePinMode) {
            binding.tvHeader.text = getString(R.string.CPIN_001)
            trackAnalyticsEvent(
                "pin_setting",
                "page_load",
                "old_pin"
            )
        } else {
            binding.tvHeader.text = getString(R.string.LOGIN_02_001)
        }
        // Verify mode hides the language switch, shows the back button, hides the keypad's
        // tvPlainText child and turns shuffling off. In the other modes, shuffling follows
        // prefs.isDynamicKeyboardEnabled.
        if (verifyPinMode) {
            binding.layoutLangSwitch.hide()
            binding.ivBack.show()
            with(binding.numPad) {
                findViewById<View>(R.id.tvPlainText)!!.visibility = View.INVISIBLE
                setShuffleNumber(false)
            }
        } else {
            binding.layoutLangSwitch.show()
            binding.ivBack.hide()
            with(binding.numPad) {
                setShuffleNumber(prefs.isDynamicKeyboardEnabled)
            }
        }
        // Using the main executor makes BiometricAuthCallback run on the UI thread.
        executor = ContextCompat.getMainExecutor(this)
        biometricPrompt =
            BiometricPrompt(this, executor, BiometricAuthCallback(this))
        // BiometricPrompt needs negative button text when device-credential fallback is not
        // allowed, which is why the builder sets it.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.login_biometric_title))
            .setSubtitle(getString(R.string.login_biometric_subtitle))
            .setNegativeButtonText(getString(R.string.login_biometric_button_text))
            .build()
        val biometricManager = BiometricManager.from(this)
        // The tap listener is attached whenever biometrics can authenticate. The icon only becomes
        // visible outside verify mode and when EXTRA_USE_BIOMETRIC is true.
        if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
            binding.ivBiometric.apply {
                if (!verifyPinMode && intent.getBooleanExtra(
                        "EXTRA_USE_BIOMETRIC",
                        false
                    )
                ) show()
            }.debouncedTapListener { biometricPrompt.authenticate(promptInfo) }
        }
        // Setting this value feeds the biometricEnabled observer registered in observeViewModel,
        // which can start the prompt without a tap.
        loginViewModel.biometricEnabled.value = loginViewModel.prefs.isBiometricEnabled
        binding.numPad.setOnCustomPinViewListener(PinPadListener(this))
        binding.layoutLangSwitch.apply {
            setDefaultLanguage(prefs.defaultLanguage)
            // A language change only happens when the tapped language differs from the current
            // one. It then sets result code 3 and finishes. The tap is tracked even when the
            // language is already selected.
            onThaiLanguageClick = {
                if (getCurrentLanguage() != "TH") {
                    switchLanguage("TH", false)
                    setResult(3)
                    finish()
                }
                trackSwitchLanguage("TH")
            }
            onEngLanguageClick = {
                if (getCurrentLanguage() != "EN") {
                    switchLanguage("EN", false)
                    setResult(3)
                    finish()
                }
                trackSwitchLanguage("EN")
            }
        }
        // The back button, shown only in verify mode, ends the screen as cancelled, the same as
        // onBackPressed.
        binding.ivBack.debouncedTapListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        // The login open-page label records whether the keypad shuffles, for example
        // "open_page|dynamic".
        var trackValue = "static"
        if (prefs.isDynamicKeyboardEnabled) trackValue = "dynamic"
        if (!verifyPinMode && !changePinMode) {
            trackAnalyticsEvent(
                "login",
                "open_page|$trackValue",
                "login"
            )
        }

        // This extra page event is logged in addition to the login event whenever biometric login
        // was requested, whatever the mode.
        if (intent?.getBooleanExtra("EXTRA_USE_BIOMETRIC", false) == true) {
            trackAnalyticsEvent(
                "page",
                "open_page",
                "login"
            )
        }

        // "TH" is stored as is. Any other language is stored as Locale.ENGLISH's tag, so a current
        // language of "EN" becomes "en".
        var languageSetting = "TH"
        if (getCurrentLanguage() != "TH") languageSetting = Locale.ENGLISH.toLanguageTag()
        prefs.defaultLanguage = languageSetting
    }

    override fun observeViewModel() {
        // A biometric login with status "0000" succeeds directly. Any other status is copied field
        // by field into a LoginPinResponse, so handleLoginPinResponse's code table applies. Unlike
        // the PIN path, no attempt-count check is made here.
        loginViewModel.loginBioResponse.observeChanges(this) {
            when (it) {
                is Response.Loading -> showLoadingView()

                is Response.Success -> {
                    dismissLoadingView()
                    if (it.value.loginStatus == "0000") {
                        onLoginSuccess(it.value.consentStatus, it.value.consentVersion)
                        trackAnalyticsEvent(
                            "login",
                            "push_button",
                            "biometic"
                        )
                    } else {
                        val itV = it.value
                        handleLoginPinResponse(
                            LoginPinResponse(
                                citizenId = itV.citizenId,
                                consentStatus = itV.consentStatus,
                                consentVersion = itV.consentVersion,
                                loginAttempts = itV.loginAttempts,
                                loginMessage = itV.loginMessage,
                                loginStatus = itV.loginStatus,
                                reEnroll = itV.reEnroll
                            )
                        )
                    }
                }

                is Response.Error -> {
                    dismissLoadingView()
                    handleFailure(it.failure, false)
                }
            }
        }

        // For a failed PIN login, a null attempt count counts as 0. With maxLoginAttempts 3, an
        // attempt count of 2 goes to handleLoginPinResponse, while 3 shows the max-attempt sheet.
        // Status CCUAE00020 always shows that sheet.
        loginViewModel.loginPinResponse.observeChanges(this) {
            when (it) {
                Response.Loading -> showLoadingView()

                is Response.Success -> {
                    dismissLoadingView()
                    if (it.value.loginStatus == "0000") {
                        onLoginSuccess(it.value.consentStatus, it.value.consentVersion)
                    } else {
                        if ((it.value.loginAttempts?.toInt()
                                ?: 0) < maxLoginAttempts && it.value.loginStatus != "CCUAE00020"
                        ) {
                            handleLoginPinResponse(it.value)
                        } else {
                            showMaxAttemptDialog()
                        }
                    }
                }

                is Response.Error -> {
                    dismissLoadingView()
                    handleFailure(it.failure, false)
                }
            }
        }

        // The prompt starts automatically only when biometrics are enabled in prefs,
        // EXTRA_USE_BIOMETRIC is set and isSafeContinue() holds.
        loginViewModel.biometricEnabled.observeChanges(this) { isEnabled ->
            if (isEnabled && intent.getBooleanExtra(
                    "EXTRA_USE_BIOMETRIC",
                    false
                ) && isSafeContinue()
            ) {
                biometricPrompt.authenticate(promptInfo)
            }
        }

        // On success the value is a language tag. The screen switches to it without updating the
        // default, sets result code 3 and finishes, as a language tap does.
        loginViewModel.stringResponse.observeChanges(this) {
            handleResponse(
                it,
                onSuccess = { language: String ->
                    dismissLoadingView()
                    switchLanguage(language, false)
                    setResult(3)
                    finish()
                }
            )
        }

        // Verification failures are handled by handleFailure with isVerify true. On success,
        // changeStatus "0000" completes the login with oldPin, retMsgCode CCUAE00444 shows the
        // limit sheet, and anything else shows the generic wrong-PIN dialog.
        loginViewModel.verifyPinResponse.observeChanges(this) {
            handleResponse(
                it,
                onError = { error ->
                    dismissLoadingView()
                    handleFailure(error.failure, true)
                    true
                },
                onSuccess = { res ->
                    dismissLoadingView()
                    when {
                        res.changeStatus == "0000" -> {
                            onLoginSuccess(oldPin = oldPin)
                        }
                        res.retMsgCode == "CCUAE00444" -> {
                            showVerifyPinExceedLimitDialog()
                        }
                        else -> {
                            showPinErrorDialog()
                        }
                    }
                }
            )
        }
    }

    /**
     * Overridable hook; this version only forwards the PIN to the view model, whose answer arrives
     * through verifyPinResponse.
     */
    open fun verifyPin(pin: String) {
        loginViewModel.verifyPin(pin)
    }

    /**
     * The sheet has no back button, so the only action offered is the call-center button.
     */
    fun showVerifyPinExceedLimitDialog() {
        ErrorBottomSheet(
            showBackButton = false,
            icon = R.drawable.ic_error_pin,
            title = getString(R.string.CPIN_011),
            subTitle = getString(R.string.CPIN_012),
            positiveText = getString(R.string.PIN_ERR_007),
            positiveListener = {
                openCallCenter(this)
            }
        ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
    }

    /**
     * Maps the server status to a sheet or dialog; unknown codes fall back to showing loginMessage
     * as the title. CCUAE00443 and CCUAE00022 share a title but differ in body, and both pass
     * incorrectPin so closing the dialog is tracked.
     */
    fun handleLoginPinResponse(loginPinResponse: LoginPinResponse) {
        when (loginPinResponse.loginStatus) {
            "CCUAE00171" -> {
                showErrorDialog(popUpMessageTitle = loginPinResponse.loginMessage ?: "")
            }

            "CCUAE00218", "CCUAE00219" -> {
                ErrorBottomSheet(
                    showBackButton = true,
                    icon = R.drawable.ic_error_pin,
                    title = loginPinResponse.loginMessage ?: "",
                    positiveText = getString(R.string.PIN_ERR_007),
                    positiveListener = {
                        openCallCenter(this)
                    }
                ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
            }

            "CCUAE00443" -> showErrorDialog(
                popUpMessageTitle = getString(R.string.PIN_ERR_001),
                popUpMessageBody = getString(R.string.PIN_ERR_003),
                incorrectPin = true
            )

            "CCUAE00026", "CCUAE00020" -> showMaxAttemptDialog()

            "CCUAE00022" -> showErrorDialog(
                popUpMessageTitle = getString(R.string.PIN_ERR_001),
                popUpMessageBody = getString(R.string.PIN_ERR_002),
                incorrectPin = true
            )

            "CCUAE00023", "999998", "999999", "CC00090106", "CC00090107" -> {
                // These codes go to the re-register dialog with its default two buttons. A null or
                // empty message there becomes POP_001.
                showErrorMessage(loginPinResponse.loginMessage)
            }

            "CCUAE00174", "CCUAE00406" -> {
                // These codes use the same dialog but with a single LOGIN_019 confirm button.
                showErrorDialogReRegister(loginPinResponse.loginMessage, getString(R.string.LOGIN_019))
            }

            else -> showErrorDialog(popUpMessageTitle = loginPinResponse.loginMessage ?: "")
        }

        // After any branch, shuffling is reset from prefs and the loading view is dismissed.
        binding.numPad.apply {
            shuffleEnabled = prefs.isDynamicKeyboardEnabled
            dismissLoadingView()
        }
    }

    /**
     * A null formData or retMsgCode becomes "", which falls to the else branch of each table.
     * Network failures show a no-internet sheet, and any other failure type shows the default
     * re-register dialog.
     */
    fun handleFailure(failure: Failure, isVerify: Boolean) {
        if (failure is Failure.ServerError) {
            if (isVerify) {
                when ((failure.formData?.retMsgCode ?: "")) {
                    "CCUAE00443" -> {
                        showErrorDialog(
                            popUpMessageTitle = getString(R.string.PIN_ERR_001),
                            popUpMessageBody = getString(R.string.PIN_ERR_003)
                        )
                    }

                    "SY00000009" -> showErrorDialog(getString(R.string.LOAD_005))
                    "CCUAE00444" -> showVerifyPinExceedLimitDialog()
                    else -> {
                        showPinErrorDialog()
                    }
                }
            } else {
                when ((failure.formData?.retMsgCode ?: "")) {
                    "999998", "999999", "CC00090106", "CC00090107" -> showErrorMessage(null)
                    else -> showErrorDialog(getString(R.string.POP_018))
                }
            }
        } else if (failure is Failure.NetworkConnection) {
            showErrorDialog(
                popUpMessageBody = getString(R.string.POP_016),
                popUpButtonText  = getString(R.string.CDAL_002),
                incorrectPin     = false,
                drawable         = R.drawable.ic_no_internet
            )
        } else {
            showErrorMessage(null)
        }
    }

    /**
     * All three parameters default to null, so the consent extras on the returned intent may be
     * null.
     */
    fun onLoginSuccess(
        agreementConsentServiceGrantedStatus: String? = null,
        agreementConsentServiceGrantedVersion: String? = null,
        oldPin: String? = null
    ) {
        // Outside verify mode, a stored default language is sent to the view model before
        // continuing.
        if (!verifyPinMode) {
            prefs.defaultLanguage?.let {
                loginViewModel.changeLanguage(it)
            }
        }
        // When Wi-Fi must be off but is connected, nothing else runs. Only the Wi-Fi error's
        // action calls shareText and closes every activity in the task.
        if (requireWifiDisabled && isWifiConnected()) {
            showWifiError {
                dashboardRouter.shareText(this, null)
                finishAffinity()
            }
        } else {
            AnalyticsTracker.logEvent(
                this,
                "login_completed",
                mapOf(
                    "event_category" to "login",
                    "event_action" to "impression",
                    "event_label" to "login_success"
                )
            )
            val deviceId = prefs.deviceId
            // An exception from setting the analytics user id is swallowed, so login still
            // completes.
            try {
                Firebase.analytics.setUserId(deviceId)
            } catch (_: Exception) {
            }

            // With EXTRA_CONTINUE_TO_DASHBOARD the screen calls shareText and sets no result.
            // Otherwise it returns RESULT_OK carrying the consent status, consent version and old
            // PIN.
            if (intent?.getBooleanExtra(
                    "EXTRA_CONTINUE_TO_DASHBOARD",
                    false
                ) == true
            ) {
                dashboardRouter.shareText(this, null)
            } else {
                val intent = Intent()
                intent.putExtra("EXTRA_AGREEMENT_CS_STATUS", agreementConsentServiceGrantedStatus)
                intent.putExtra(
                    "EXTRA_AGREEMENT_CS_VERSION",
                    agreementConsentServiceGrantedVersion
                )
                intent.putExtra("EXTRA_OLD_PIN", oldPin)
                setResult(Activity.RESULT_OK, intent)
            }
            // Change-PIN mode keeps this screen open and waits for request code 1200 in
            // onActivityResult. Every other mode finishes immediately.
            if (changePinMode) {
                startActivityForResult(
                    pinNavigatorLazy.changePinOtp(
                        this, header = "", otpFrom = "",
                        otpVerify = "CHANGE_PIN", destCardId = "",
                        oldPin = oldPin ?: ""
                    ),
                    1200
                )
            } else {
                finish()
            }
        }
    }

    /**
     * For example, "TH" gives "switch_language|th".
     */
    private fun getEventTrack(language: String): String {
        return "switch_language|${language.lowercase()}"
    }

    /**
     * Every event shares the "track_event" name and differs only in its category, action and label
     * values.
     */
    private fun trackAnalyticsEvent(category: String, action: String, label: String) {
        AnalyticsTracker.logEvent(
            this,
            "track_event",
            mapOf(
                "event_category" to category,
                "event_action" to action,
                "event_label" to label
            )
        )
    }

    /**
     * The default button text is looked up with getString on each call. Only incorrectPin == true
     * logs the close event, so both null and false skip it.
     */
    fun showErrorDialog(
        popUpMessageTitle: String? = null,
        popUpMessageBody: String? = null,
        incorrectPin: Boolean? = false,
        popUpButtonText: String? = getString(R.string.PIN_POP_01),
        drawable: Int = R.drawable.ic_error_pin
    ) {
        ErrorBottomSheet(
            showBackButton = false,
            icon           = drawable,
            title  = popUpMessageTitle,
            subTitle   = popUpMessageBody,
            positiveText    = popUpButtonText,
            positiveListener = {
                if (incorrectPin == true) {
                    trackAnalyticsEvent(
                        "login",
                        "push_button",
                        "close_incorrect_pin"
                    )
                }
            }
        ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
    }

    /**
     * Passing null as confirmTxt selects the two-button variant.
     */
    fun showErrorMessage(errorMessage: String? = null) {
        showErrorDialogReRegister(errorMessage, null)
    }

    /**
     * Tapping the only button opens the call center and logs a call_support event.
     */
    fun showMaxAttemptDialog() {
        ErrorBottomSheet(
            showBackButton = false,
            icon           = R.drawable.ic_error_pin,
            title  = getString(R.string.PIN_ERR_009),
            subTitle   = getString(R.string.PIN_ERR_008),
            positiveText    = getString(R.string.PIN_ERR_007),
            positiveListener = {
                openCallCenter(this)
                trackAnalyticsEvent(
                    "login",
                    "push_button",
                    "call_support"
                )
            }
        ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
    }

    /**
     * Same title and body as the CCUAE00022 case, but incorrectPin stays false, so closing is not
     * tracked.
     */
    fun showPinErrorDialog() = showErrorDialog(
        popUpMessageTitle = getString(R.string.PIN_ERR_001),
        popUpMessageBody = getString(R.string.PIN_ERR_002)
    )

    /**
     * A null or empty message becomes POP_001. A null confirmTxt produces RGST_007 and RGST_006
     * buttons; otherwise there is a single confirm button.
     */
    fun showErrorDialogReRegister(message: String?, confirmTxt: String?) {
        val msg = if (message.isNullOrEmpty()) getString(R.string.POP_001) else message
        val dialog = if (confirmTxt != null) {
            CustomDialog.newInstance {
                this.messageText = msg
                positiveText = confirmTxt
            }
        } else {
            CustomDialog.newInstance {
                this.messageText = msg
                positiveText = getString(R.string.RGST_007)
                negativeText = getString(R.string.RGST_006)
            }
        }
        // Only the positive action is wired. It clears the stored session id and announcements,
        // opens support and finishes. AppPreferences is resolved only when the button is tapped.
        dialog.positiveListener = {
            val appPreferences: AppPreferences by inject()
            appPreferences.sessionId = ""
            appPreferences.clearAnnouncement()
            sessionManager.openSupport(this)
            this.finish()
        }

        dialog.show(supportFragmentManager, "")
    }

    /**
     * Only RESULT_OK for request 1200 is forwarded, with the returned ChangePinRequestResponse
     * copied onto a new result intent. Any other result leaves the screen open.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1200) {
            val intent = Intent()
            intent.putExtra(
                "EXTRA_CHANGE_PIN_OTP_RESPONSE",
                data?.getParcelableExtra<ChangePinRequestResponse?>(
                    "EXTRA_CHANGE_PIN_OTP_RESPONSE"
                )
            )
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }


    /**
     * Back always ends the screen as cancelled, whatever the mode.
     */
    final override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * For a non-default switch, the view model is asked to update the language package. For a
     * default switch, the tag is only stored.
     */
    final override fun onLanguageSwitched(newLanguageTag: String, isUpdateDefault: Boolean) {
        if (!isUpdateDefault) {
            loginViewModel.updateLanguagePackage(newLanguageTag)
        } else {
            prefs.defaultLanguage = newLanguageTag
        }
    }

    /**
     * For request code 0, a granted permission opens the dialer with the fixed number. A denial
     * shows the required-permission popup for CALL_PHONE_PERMISSIONS. Other request codes are
     * ignored.
     */
    @SuppressLint("MissingPermission")
    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            0 -> {
                if (PermissionUtils.isGranted(*grantResults)) {
                    startActivity(
                        Intent(
                            Intent.ACTION_DIAL,
                            "+6600000000".toTelUri()
                        )
                    )
                } else {
                    PermissionUtils.showRequiredPermissionPopUp(
                        this,
                        *CALL_PHONE_PERMISSIONS
                    )
                }
            }
        }
    }

    /**
     * Language taps are tracked only in plain login mode.
     */
    fun trackSwitchLanguage(language: String) {
        if (verifyPinMode || changePinMode) return
        trackAnalyticsEvent(
            "login",
            "push_button",
            getEventTrack(language)
        )
    }

    companion object {
        const val defaultCode = 0
    }
}
