/*
 * Runs the OTP confirmation screen for registration, forgot-PIN and the other flows named by
 * flowType. setUpViews reads the intent extras and picks the toolbar back style. Unless onCreate
 * restored a saved verify result, it then fills in the masked phone or email, the reference code,
 * the OTP field and the tap listeners. A six-character entry becomes an OtpVerifyRegisterRequest
 * that submitOtp sends through the view model, and observeViewModel routes each result to
 * onVerifySuccess, an OTP reset or handleFailure's error sheets. Verification success starts PIN
 * entry for result 1002 or 1003, and onActivityResult then opens an email screen or closes this
 * one.
 */
package com.zenrifen.onboard.ui.opt.verify

import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Checkable
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import com.zenrifen.apilayer.repository.custops.ChangePinRequest
import com.zenrifen.apilayer.repository.custreg.OtpResendRegisterRequest
import com.zenrifen.apilayer.repository.custreg.OtpVerifyRegisterRequest
import com.zenrifen.app.R
import com.zenrifen.app.databinding.ActivityOtpVerifyBinding
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.hideKeyboardOnOutsideTouch
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.service.WifiConnectedReceiver
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.show
import com.zenrifen.core.util.toTelUri
import com.zenrifen.networks.model.Failure
import com.zenrifen.onboard.model.CitizenAndPassportRegisterDisplay
import com.zenrifen.onboard.model.OtpResendRegisterDisplay
import com.zenrifen.onboard.model.OtpVerifyRegisterDisplay
import com.zenrifen.onboard.ui.common.BaseOnboardActivity
import com.zenrifen.onboard.ui.email.EmailConfirmActivity
import com.zenrifen.onboard.ui.email.EmailEnterActivity
import common.observeNonNull
import common.requiredPermissions
import kotlin.jvm.internal.Ref
import kotlin.math.absoluteValue
import app.navigation2.AppNavigator
import app.navigation2.CardIntentBuilder
import app.navigation2.OtpVerifyNavigator
import app.navigation2.SuccessNavigator
import org.koin.android.ext.android.inject
import permission.PermissionUtils

/**
 * The open hooks (readIntentExtras, initViewData, isRegisterFlow, resendOtp, submitOtp,
 * handleFailure, onVerifySuccess) can be overridden by a subclass. The protected fields
 * citizenDisplay, resendDisplay, email, flowType and extraValue are the shared state those hooks
 * read and write.
 */
open class OtpVerifyActivity : BaseOnboardActivity<ActivityOtpVerifyBinding>() {
    /**
     * Launch data read from "launch_args". It supplies the id or passport, mobile number and OTP
     * references until a resend result takes over, and it must be non-null for a typed OTP to be
     * submitted at all.
     */
    protected var citizenDisplay: CitizenAndPassportRegisterDisplay? = null
    /**
     * Null until the first successful resend. Once set, its ids and references take priority over
     * citizenDisplay in both verify and resend requests, so the newest OTP reference is the one
     * sent.
     */
    protected var resendDisplay: OtpResendRegisterDisplay? = null
    /**
     * Set only from a successful verify response. It is saved across recreation, passed to the
     * email screen, and its email picks EmailEnterActivity or EmailConfirmActivity.
     */
    private var verifyDisplay: OtpVerifyRegisterDisplay? = null
    /**
     * Only carried through from the launch intent to the email screen after PIN setup.
     */
    private var tcAgreementId: String? = null
    protected var email: String? = null
    /**
     * All injected members are resolved lazily by Koin on first access.
     */
    private val viewModel: OtpVerifyViewModel by inject()
    private val pinNavigator: CardIntentBuilder by inject()
    private val cashNavigator: SuccessNavigator by inject()
    private val cardNavigator: OtpVerifyNavigator by inject()
    private val appNavigator: AppNavigator by inject()
    /**
     * String key that picks the back style, analytics category, request type and post-error
     * navigation. Here it is set only by readIntentExtras ("FORGOT_PIN") and by the ATM PIN length
     * choice, and any value not listed in a when falls to that when's else branch.
     */
    protected var flowType = ""
    /**
     * Read from the intent in readIntentExtras and set again in onResume. It also decides whether
     * onPause unregisters wifiReceiver and is passed as the card flag of every PIN intent.
     */
    private var registerFlow = false
    /**
     * Passed only by startPinEntry, as the third buildCardIntent argument. It stays empty unless a
     * subclass sets it.
     */
    protected var extraValue = ""
    /**
     * Cleared by onCreate when the saved state holds a verify result, which makes setUpViews skip
     * initViewData.
     */
    private var needsInitialData = true
    private val otpBinding: ActivityOtpVerifyBinding
        get() = binding as ActivityOtpVerifyBinding

    /**
     * Lazy so that one instance is created, and the same object registered in onResume is the one
     * unregistered in onPause.
     */
    protected val wifiReceiver: WifiConnectedReceiver by lazy {
        WifiConnectedReceiver(this)
    }

    /**
     * Hand-rolled tap detection for the resend link. ref1 and ref hold the DOWN x and y. A release
     * that stays within touchSlop on both axes, is not obscured and falls outside the 800 ms
     * debounce triggers resendOtp and one analytics event.
     */
    private class ResendTouchListener(
        private val ref1: Ref.FloatRef,
        private val ref: Ref.FloatRef,
        private val touchSlop: Int,
        private val view: AppCompatTextView,
        private val activity: OtpVerifyActivity
    ) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Returning true from DOWN keeps this view receiving the MOVE and UP events of
                    // the same gesture.
                    ref1.element = event.x
                    ref.element = event.y
                    true
                }

                // Reports the move as handled only while the finger stays within touchSlop of the
                // DOWN point. UP repeats the distance check on its own, so this result does not
                // decide whether the tap fires.
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.x - ref1.element
                    val dy = event.y - ref.element

                    (dx.absoluteValue <= touchSlop && dy.absoluteValue <= touchSlop)
                }

                MotionEvent.ACTION_UP -> {
                    val dx = event.x - ref1.element
                    val dy = event.y - ref.element

                    // Example with touchSlop 16: DOWN at (100,50) and UP at (110,60) give dx=10
                    // and dy=10, so it counts as a tap. UP at (120,50) gives dx=20, so nothing
                    // fires and the event still ends at the true below.
                    if (dx.absoluteValue <= touchSlop && dy.absoluteValue <= touchSlop) {
                        val filtered =
                            (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0
                        if (!filtered) {
                            val now = System.currentTimeMillis()
                            // The view tag holds the time of the last accepted tap. Example:
                            // last=10000 and now=10700 gives 700 <= 800, so the tap is swallowed,
                            // while now=10900 is accepted.
                            val last = view.getViewTagValue()
                            val underDebounce = now - last <= 800L

                            // A view that implements Checkable skips the debounce and is handled
                            // on every tap.
                            if (underDebounce && view !is Checkable) {
                                // ละเนื้อเพราะเพิ่งกดไปไม่นาน → consume touch
                                return true
                            } else {
                                // The new time is stored before the resend, so the next 800 ms
                                // window is measured from this tap.
                                view.setViewTagValue(now)
                                activity.resendOtp()
                                // The category is chosen in order: the register flow first, then
                                // CHANGE_PIN, then FORGOT_PIN. Any other flow resends with no
                                // analytics event. As a nested class, the listener can read the
                                // activity's private fields directly.
                                if (activity.registerFlow) {
                                    AnalyticsTracker.trackEvent(
                                        activity,
                                        "track_event",
                                        mapOf(
                                            "event_category" to "registration",
                                            "event_action" to "push_button",
                                            "event_label" to "resend_otp"
                                        )
                                    )
                                } else if (activity.flowType == "CHANGE_PIN") {
                                    AnalyticsTracker.trackEvent(
                                        activity,
                                        "track_event",
                                        mapOf(
                                            "event_category" to "pin_setting",
                                            "event_action" to "push_button",
                                            "event_label" to "resend_otp"
                                        )
                                    )
                                } else if (activity.flowType == "FORGOT_PIN") {
                                    AnalyticsTracker.trackEvent(
                                        activity,
                                        "track_event",
                                        mapOf(
                                            "event_category" to "forgot_pin",
                                            "event_action" to "push_button",
                                            "event_label" to "resend_otp"
                                        )
                                    )
                                }
                            }
                        } else {
                            // touches ถูกบัง (เช่น overlay บดบัง) ไม่นับเป็นการแตะ
                            return false
                        }
                    }
                    // An UP that moved beyond touchSlop ends here: it is consumed and triggers
                    // nothing.
                    true
                }

                // A cancelled gesture is consumed with no action, and the next DOWN resets the
                // start point.
                MotionEvent.ACTION_CANCEL -> {
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Uses the same slop, obscured and 800 ms debounce rules as ResendTouchListener, but an
     * accepted tap only requests requiredPermissions. The dialer opens later, from
     * onRequestPermissionsResult, once the permissions are granted.
     */
    private class DialOnTouchListener(
        private val ref1: Ref.FloatRef,
        private val ref2: Ref.FloatRef,
        private val touchSlop: Int,
        private val view: TextView,
        private val activity: OtpVerifyActivity
    ) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    ref1.element = event.x
                    ref2.element = event.y
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = event.x - ref1.element
                    val dy = event.y - ref2.element

                    (dx.absoluteValue <= touchSlop && dy.absoluteValue <= touchSlop)
                }

                MotionEvent.ACTION_UP -> {
                    val dx = event.x - ref1.element
                    val dy = event.y - ref2.element

                    // ยังอยู่ในกรอบ touchSlop และไม่ถูกบัง → ถือเป็นแตะ
                    if (dx.absoluteValue <= touchSlop && dy.absoluteValue <= touchSlop) {
                        val filtered = (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0
                        if (!filtered) {
                            val now = System.currentTimeMillis()
                            val last = view.getViewTagValue()
                            val underDebounce = now - last <= 800L

                            if (underDebounce && view !is Checkable) {
                                // ละเนื้อเพราะเพิ่งกดไปไม่นาน → consume touch
                                return true
                            } else {
                                view.setViewTagValue(now)
                                PermissionUtils.requestPermissions(activity, *requiredPermissions)
                            }
                        } else {
                            // touches ถูกบัง (เช่น overlay บดบัง) ไม่นับเป็นการแตะ
                            return false
                        }
                    }
                    true
                }

                MotionEvent.ACTION_CANCEL -> {
                    true
                }

                else -> false
            }
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Runs hideKeyboardOnOutsideTouch on every touch before the views under it see the event.
        hideKeyboardOnOutsideTouch(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Supplies the binding that otpBinding casts back to its concrete type.
     */
    override fun getViewBinding() = ActivityOtpVerifyBinding.inflate(layoutInflater)

    /**
     * Reads the keys written by IntentFactory.createIntent. flowType becomes "FORGOT_PIN" only
     * when that flag is true and otherwise keeps its current value. An open_page event is sent for
     * the register flow or, failing that, for forgot PIN.
     */
    open fun readIntentExtras() {
        intent?.extras?.apply {
            citizenDisplay = getParcelable("launch_args")
            tcAgreementId = getString("EXTRA_TC_AGREEMENT_ID")
            email = getString("EXTRA_EMAIL")
        }
        if (intent.getBooleanExtra("EXTRA_FORGOT_PIN", false)) {
            flowType = "FORGOT_PIN"
        }
        registerFlow = intent.getBooleanExtra("EXTRA_REGISTER_FLOW", false)
        if (registerFlow) {
            AnalyticsTracker.trackEvent(
                this,
                "track_event",
                mapOf(
                    "event_category" to "registration",
                    "event_action" to "open_page",
                    "event_label" to "confirm_otp"
                )
            )
        } else if (flowType == "FORGOT_PIN") {
            AnalyticsTracker.trackEvent(
                this,
                "track_event",
                mapOf(
                    "event_category" to "forgot_pin",
                    "event_action" to "open_page",
                    "event_label" to "confirm_otp"
                )
            )
        }
    }

    @SuppressLint("SetTextI18n")
    open fun initViewData() {
        // Focus is requested from the view's message queue 200 ms after setup rather than during
        // setup.
        otpBinding.etOTPPin.postDelayed({ otpBinding.etOTPPin.requestFocus() }, 200L)
        // tvSubTitle
        if (email.isNullOrEmpty()) { // no email: show the masked mobile number
            otpBinding.tvSubTitle.text = getString(R.string.RGST_02_018)
            // tvPhoneNum
            val sb = StringBuilder()
            // Example: mobileNo "0812345678" is shown as "0XX-XXX-5678".
            sb.append("0XX-XXX-").append(citizenDisplay?.mobileNo?.takeLast(4))
            otpBinding.tvPhoneNum.text = sb.toString()
        } else { // show the masked email
            otpBinding.tvSubTitle.text = getString(R.string.FGTNO_007)
            // tvPhoneNum
            val sb = StringBuilder()
            email?.indexOf("@")?.minus(4)?.let {
                if (it >= 0) {
                    sb.append("****").append(email?.substring(it))
                    otpBinding.tvPhoneNum.text = sb.toString()
                } else {
                    otpBinding.tvPhoneNum.text = "****".plus(email)
                }
            }
        }

        // Shows the launch OTP reference. A successful resend replaces it through the resend
        // observer.
        otpBinding.tvReferCode.text = citizenDisplay?.otpRefNo
        // The callback fires on edits but acts only at exactly six characters. Ids and references
        // come from resendDisplay when present, otherwise from citizenDisplay. Nothing is sent
        // while citizenDisplay is null, even if resendDisplay is set.
        otpBinding.etOTPPin.onTextEditable = {
            if (it.length == 6) {
                val verifyRegisterRequest =
                    resendDisplay?.let { regSubmit ->
                        OtpVerifyRegisterRequest(
                            regSubmit.citizenId,
                            regSubmit.passport,
                            regSubmit.otpRefNo,
                            it,
                            regSubmit.otpSystemRefNo
                        )
                    } ?: run {
                        OtpVerifyRegisterRequest(
                            citizenDisplay?.citizenId,
                            citizenDisplay?.passport,
                            citizenDisplay?.otpRefNo,
                            it,
                            citizenDisplay?.otpSystemRefNo
                        )
                    }
                if (citizenDisplay != null) {
                    submitOtp(verifyRegisterRequest)
                }
            }
        }
        // OR-ing in the underline flag keeps the paint flags already on the view.
        otpBinding.tvResendOtp.paintFlags = otpBinding.tvResendOtp.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        otpBinding.tvResendOtp.run {
            // The slop is scaled for the device's density. Each listener gets its own FloatRefs,
            // so the resend and dial links never share DOWN coordinates.
            val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
            val downX = Ref.FloatRef()
            val downY = Ref.FloatRef()
            filterTouchesWhenObscured = true
            setOnTouchListener(ResendTouchListener(downX, downY, touchSlop, this, this@OtpVerifyActivity))
        }

        // The back action and the dial link appear only when the forgot-PIN extra is set. This
        // reads the intent directly rather than flowType.
        if (intent?.getBooleanExtra("EXTRA_FORGOT_PIN", false) == true) {
            showToolbarBackAction()
            otpBinding.tvCallKtc.show()
            otpBinding.tvCallKtc.paintFlags = otpBinding.tvCallKtc.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            otpBinding.tvCallKtc.run {
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                val downX = Ref.FloatRef()
                val downY = Ref.FloatRef()
                filterTouchesWhenObscured = true
                setOnTouchListener(DialOnTouchListener(downX, downY, touchSlop, this, this@OtpVerifyActivity))
            }
        }
    }

    /**
     * Reads the intent on every call. onResume relies on it to decide whether to register
     * wifiReceiver.
     */
    open fun isRegisterFlow(): Boolean {

        val isRegisterFlow = intent.getBooleanExtra("EXTRA_REGISTER_FLOW", false)

        return isRegisterFlow
    }

    /**
     * The keys written here must match the ones readIntentExtras reads. The intent always targets
     * OtpVerifyActivity itself.
     */
    object IntentFactory {
        fun createIntent(
            context: Context,
            tcAgreementId: String?,
            requestCitizenId: CitizenAndPassportRegisterDisplay?,
            forgotPin: Boolean,
            email: String?,
            registerFlow: Boolean?
        ): Intent = Intent(context, OtpVerifyActivity::class.java).apply {
            putExtra("launch_args", requestCitizenId)
            putExtra("EXTRA_FORGOT_PIN", forgotPin)
            putExtra("EXTRA_TC_AGREEMENT_ID", tcAgreementId)
            putExtra("EXTRA_EMAIL", email)
            putExtra("EXTRA_REGISTER_FLOW", registerFlow)
        }
    }

    /**
     * Each of the three results sends errors to handleFailure and returns true from onError.
     * Success branches are specific to each request.
     */
    override fun observeViewModel() {
        // A successful resend rebuilds resendDisplay, so later verify and resend requests use the
        // new references, and it updates the reference shown.
        viewModel.resendRegisterResult.observeNonNull(this) {
            handleResponse(it, onError = {
                handleFailure(it.failure)
                true
            }, onSuccess = { resendRegister ->
                resendDisplay = OtpResendRegisterDisplay(
                    resendRegister.status,
                    resendRegister.otpRefNo,
                    resendRegister.otpSystemRefNo,
                    resendRegister.citizenId,
                    resendRegister.passport
                )
                otpBinding.tvReferCode.text = resendDisplay?.otpRefNo
            })
        }
        // Only status "0000" leads to onVerifySuccess. Any other status, including a null body
        // (mapped to ""), just clears the OTP field without an error sheet.
        viewModel.verifyRegisterResult.observeNonNull(this) {
            handleResponse(it, onError = {
                handleFailure(it.failure)
                true
            }, onSuccess = { otpVerify ->
                verifyDisplay = otpVerify?.let {
                    OtpVerifyRegisterDisplay(
                        it.status,
                        it.regAuthToken,
                        it.email,
                        it.citizenId
                    )
                }
                when (verifyDisplay?.status ?: "") {
                    "0000" -> {
                        onVerifySuccess(verifyDisplay)
                    }

                    else -> {
                        clearOtpCode()
                    }
                }
            })
        }
        // Checks run in order. "0000" closes the screen with RESULT_OK. Otherwise a non-empty
        // retMsgCode shows retMessage, and only then does "CC000009001" show RGST_047. Any other
        // outcome shows nothing.
        viewModel.changePinResult.observeNonNull(this) {
            handleResponse(it, onError = {
                handleFailure(it.failure)
                true
            }, onSuccess = { changePin ->
                if (changePin.changeStatus == "0000") {
                    // normal scenario
                    clearOtpCode()
                    setResult(Activity.RESULT_OK)
                    finish()
                } else if (changePin.retMsgCode?.isNotEmpty() == true) {
                    showErrorBottomSheet(changePin.retMessage ?: "")
                } else if (changePin.changeStatus == "CC000009001") {
                    val errorMessage = getString(R.string.RGST_047)
                    showErrorBottomSheet(errorMessage)
                }
            })
        }
    }

    /**
     * readIntentExtras must run first because the back style depends on flowType. Only the eight
     * listed flows get "SIMPLE". Every other value, including "", "FORGOT_PIN" and "CHANGE_PIN",
     * gets "NO_BACK", though initViewData later adds a back action for forgot PIN.
     */
    override fun setUpViews() {
        readIntentExtras()
        val backActionType = when {
            flowType in setOf(
                "PAY_BILL", "CHANGE_ATM_PIN", "DIGITAL_CARD_ACTIVATE", "PHYSICAL_CARD_ACTIVATE",
                "CASHWITHDRAW", "CASHINSTALLMENT", "TEMPCREDITLINE", "APPLYCARD"
            ) -> {
                "SIMPLE"
            }
            else -> {
                "NO_BACK"
            }
        }
        initCustomToolbar(type = backActionType)
        // After a restore, this skips initViewData, so the masked contact, reference code, OTP
        // handler and link listeners are not set in this pass.
        if (needsInitialData) {
            initViewData()
        }
    }

    /**
     * The id is citizenId when it is non-empty, otherwise passport. For example, citizenId "" with
     * passport "P123" sends "P123". If resendDisplay is set, its fields are used and this id is
     * ignored.
     */
    open fun resendOtp() {
        val requestCitizenIdNo: String? = if (citizenDisplay?.citizenId?.isNotEmpty() == true) {
            citizenDisplay?.citizenId
        } else {
            citizenDisplay?.passport
        }
        val resendRegisterRequest =
            resendDisplay?.let {
                OtpResendRegisterRequest(
                    it.citizenId,
                    it.otpRefNo,
                    it.otpSystemRefNo
                )
            } ?: run {
                OtpResendRegisterRequest(
                    requestCitizenIdNo,
                    citizenDisplay?.otpRefNo,
                    citizenDisplay?.otpSystemRefNo
                )
            }
        viewModel.resendRegisterOtp(resendRegisterRequest)
    }

    /**
     * For CHANGE_PIN, null references become "" in ChangePinRequest. The result comes back through
     * changePinResult; every other flow goes through verifyRegisterResult.
     */
    open fun submitOtp(verifyRegisterRequest: OtpVerifyRegisterRequest) {
        if (flowType == "CHANGE_PIN") {
            viewModel.changePin(
                ChangePinRequest(
                    verifyRegisterRequest.otpRefNo ?: "",
                    verifyRegisterRequest.otpCode ?: "",
                    verifyRegisterRequest.otpSystemRefNo ?: ""
                )
            )
        } else {
            viewModel.registerVerifyOtp(verifyRegisterRequest)
        }
    }

    /**
     * Only a ServerError can set errorCode, from its formData. Network and other failures leave it
     * "" and reach the generic sheet. The first when sends analytics under the registration
     * category whatever the flow, and the second picks the sheet.
     */
    open fun handleFailure(failure: Failure) {
        var errorCode = ""
        val errorMessage: String? = when (failure) {
            is Failure.ServerError -> {
                errorCode = failure.formData?.retMsgCode ?: ""
                failure.formData?.retMessage
            }

            is Failure.NetworkConnection -> {
                getString(R.string.POP_016)
            }

            else -> {
                failure.message
            }
        }

        when (errorCode) {
            "CCOTP00010" -> {
                AnalyticsTracker.trackEvent(
                    this,
                    "track_event",
                    mapOf(
                        "event_category" to "registration",
                        "event_action" to "push_button",
                        "event_label" to "otp_incorrect_more_than"
                    )
                )
            }

            "CCOTP00011" -> {
                AnalyticsTracker.trackEvent(
                    this,
                    "track_event",
                    mapOf(
                        "event_category" to "registration",
                        "event_action" to "push_button",
                        "event_label" to "otp_incorrect"
                    )
                )
            }

            "CC00090203" -> {
                AnalyticsTracker.trackEvent(
                    this,
                    "track_event",
                    mapOf(
                        "event_category" to "registration",
                        "event_action" to "push_button",
                        "event_label" to "close_not_enter_otp"
                    )
                )
            }

        }

        // "CCOTP00010" always shows the exceed dialog. "CCOTP00012" and "CCOTP00004" show it only
        // for CHANGE_PIN and otherwise show a sheet with its own subtitle.
        when (errorCode) {
            "CCOTP00010" -> {
                createExceedDialog().show(
                    supportFragmentManager, "ErrorBottomSheetFragment.kt"
                )
            }

            "CCOTP00012",
            "CCOTP00004" -> {
                val errorBottomSheet =
                    if (flowType == "CHANGE_PIN") createExceedDialog() else ErrorBottomSheet(
                        icon = R.drawable.ic_error_pin,
                        title = getString(R.string.OTP_ERR_004),
                        subTitle = getString(R.string.OTP_ERR_006),
                        positiveText = getString(R.string.COMM_03),
                        positiveListener = {
                            when (flowType) {
                                "CASHWITHDRAW", "TEMPCREDITLINE", "CASHINSTALLMENT" -> {
                                    cashNavigator.showMessage(this, true)
                                    finish()
                                }

                                "FORGOT_PIN" -> navigateToSplash()
                                "APPLYCARD" -> {
                                    cardNavigator.returnToOtp(this)
                                    finish()
                                }

                                "CHANGE_ATM_PIN_4", "CHANGE_ATM_PIN" -> {
                                    finish()
                                }

                                else -> {
                                    navigateToSplash()
                                }
                            }
                        }
                    )
                errorBottomSheet.show(
                    supportFragmentManager, "ErrorBottomSheetFragment.kt"
                )
            }

            "CCOTP00011" -> {
                val errorBottomSheet = ErrorBottomSheet(
                    icon = R.drawable.ic_error_pin,
                    title = getString(R.string.OTP_ERR_001),
                    subTitle = getString(R.string.COMM_01),
                    positiveText = getString(R.string.COMM_02),
                    positiveListener = {
                        clearOtpCode()
                    }
                )
                errorBottomSheet.show(
                    supportFragmentManager, "ErrorBottomSheetFragment.kt"
                )
            }

            "CC00090203" -> {
                val errorBottomSheet = ErrorBottomSheet(
                    icon = R.drawable.ic_error_pin,
                    title = getString(R.string.OTP_ERR_007),
                    subTitle = getString(R.string.OTP_ERR_008),
                    positiveText = getString(R.string.COMM_02),
                    positiveListener = {
                        clearOtpCode()
                    }
                )
                errorBottomSheet.show(
                    supportFragmentManager, "ErrorBottomSheetFragment.kt"
                )
            }

            else -> {
                // Title is the server message, the network string or failure.message, so it can be
                // null.
                val errorBottomSheet = ErrorBottomSheet(
                    title = errorMessage,
                    subTitle = getString(R.string.COMM_01),
                    positiveText = getString(R.string.btn_close),
                    positiveListener = {
                        clearOtpCode()
                    }
                )
                errorBottomSheet.show(
                    supportFragmentManager, "ErrorBottomSheetFragment.kt"
                )
            }
        }
    }

    /**
     * Any edit callback sees a length of 0 here, so clearing the field never submits a request.
     */
    fun clearOtpCode() {
        otpBinding.etOTPPin.setText("")
        otpBinding.etOTPPin.clearFocus()
    }

    /**
     * Error sheet shown when the OTP limit is exceeded.
     */
    fun createExceedDialog(): ErrorBottomSheet {
        // The caller shows the sheet. Its button routes by flowType: CHANGE_PIN closes with
        // RESULT_CANCELED, cash flows show a message and close, APPLYCARD returns through
        // cardNavigator and closes, and both ATM PIN values just close. FORGOT_PIN and unmatched
        // flows go to navigateToSplash.
        return ErrorBottomSheet(
            icon = R.drawable.ic_error_pin,
            title = getString(R.string.OTP_ERR_004),
            subTitle = getString(R.string.OTP_ERR_005),
            positiveText = getString(R.string.COMM_03),
            positiveListener = {
                when (flowType) {
                    "CHANGE_PIN" -> {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }

                    "CASHWITHDRAW", "TEMPCREDITLINE",
                    "CASHINSTALLMENT" -> {
                        cashNavigator.showMessage(this, true)
                        finish()
                    }

                    "FORGOT_PIN" -> {
                        navigateToSplash()
                    }

                    "APPLYCARD" -> {
                        cardNavigator.returnToOtp(this)
                        finish()
                    }

                    "CHANGE_ATM_PIN_4", "CHANGE_ATM_PIN" ->
                        finish()

                    else -> {
                        navigateToSplash()
                    }
                }
            }
        )
    }

    /**
     * The id is citizenId when it is non-empty, otherwise passport. CHANGE_ATM_PIN asks for a PIN
     * length: negative leads to the six-digit path and positive to the four-digit path. Every
     * other flow starts PIN entry for result 1002 with the registration token, using "" when it is
     * missing.
     */
    open fun onVerifySuccess(verifyDisplayValue: OtpVerifyRegisterDisplay?) {
        val citizenId =
            if (citizenDisplay?.citizenId?.isNotEmpty() == true) citizenDisplay?.citizenId else citizenDisplay?.passport
        if (flowType == "CHANGE_ATM_PIN") {
            val errorBottomSheet = ErrorBottomSheet(
                icon = R.drawable.ic_change_atm_type,
                title = getString(R.string.ATMP_001), subTitle = getString(R.string.ATMP_002),
                negativeText = getString(R.string.ATMP_003),
                positiveText = getString(R.string.ATMP_004),
                negativeListener = {
                    selectPinDigitFirst(citizenId)
                },
                positiveListener = {
                    selectPinDigitSecond(citizenId)
                }
            )

            errorBottomSheet.show(
                supportFragmentManager, "ErrorBottomSheetFragment.kt"
            )
            AnalyticsTracker.trackEvent(
                this,
                "track_event",
                mapOf(
                    "event_category" to "atm_pin",
                    "event_action" to "page_load",
                    "event_label" to "select_atm_pin_length"
                )
            )
        } else {
            // normal case
            val regAuthToken = verifyDisplayValue?.regAuthToken ?: ""
            startActivityForResult(
                pinNavigator.buildCardIntent(
                    this,
                    citizenId ?: "",
                    "",
                    flowType,
                    regAuthToken,
                    card = registerFlow
                ),
                1002
            )
            // end normal case
        }
    }

    /**
     * flowType is set before startPinEntry because buildCardIntent reads it. The six-digit choice
     * keeps "CHANGE_ATM_PIN".
     */
    private fun selectPinDigitFirst(requestCitizenId: String?) {
        trackPinLength(activity = this, length = "6")
        flowType = "CHANGE_ATM_PIN"
        startPinEntry(this, requestCitizenId ?: "")
    }

    /**
     * Switches to "CHANGE_ATM_PIN_4". The exceed dialog closes the screen for this value, as it
     * does for "CHANGE_ATM_PIN".
     */
    private fun selectPinDigitSecond(requestCitizenId: String?) {
        trackPinLength(activity = this, length = "4")
        flowType = "CHANGE_ATM_PIN_4"
        startPinEntry(this, requestCitizenId ?: "")
    }

    /**
     * Uses request 1003 and passes no token. onActivityResult acts on 1003 only when it is
     * cancelled, by closing this screen.
     */
    private fun startPinEntry(activity: OtpVerifyActivity, requestCitizenId: String) {
        activity.startActivityForResult(
            pinNavigator.buildCardIntent(
                activity,
                requestCitizenId,
                extraValue,
                flowType,
                card = registerFlow
            ),
            1003
        )
    }

    override fun onStart() {
        super.onStart()
        // Logs the registration screen names for every flow, not just registration.
        ScreenViewTracker.logScreenView(
            this,
            R.string.registration,
            R.string.registration_otp
        )
    }

    /**
     * Only verifyDisplay is saved. The other fields are read from the intent again in setUpViews.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        verifyDisplay?.let {
            outState.putParcelable(
                "EXTRA_OTP_VERIFY_REGISTER",
                it
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // State is read before super.onCreate, so needsInitialData is already settled before
        // anything super.onCreate runs.
        savedInstanceState?.run {
            verifyDisplay = getParcelable<OtpVerifyRegisterDisplay>(
                "EXTRA_OTP_VERIFY_REGISTER"
            ).also { verifyDisplay ->
                if (verifyDisplay != null) {
                    // state restored: skip the initial view data
                    needsInitialData = false
                }
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The receiver is registered on every resume of a register flow, and registerFlow is
        // forced to true so onPause unregisters it.
        if (isRegisterFlow()) {
            registerFlow = true
            val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            registerReceiver(wifiReceiver, intentFilter)
        }

    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume: it unregisters only when registerFlow is true.
        if (registerFlow) {
            unregisterReceiver(wifiReceiver)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 0 is handled. A denial asks for the permissions again only while the
        // system can still show the request.
        if (requestCode == 0) {
            if (PermissionUtils.isGranted(*grantResults)) {
                dialCallCenter()
            } else if (requiredPermissions.any {
                    ActivityCompat.shouldShowRequestPermissionRationale(this@OtpVerifyActivity, it)
                }) {
                PermissionUtils.requestPermissions(this@OtpVerifyActivity, *requiredPermissions)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun dialCallCenter() {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = "+6620000000".toTelUri()
        startActivity(intent)
    }

    /**
     * On success for 1002, a forgot-PIN result shows the cash navigator message and leaves this
     * screen open. Otherwise it opens the email screen chosen by verifyDisplay's email, passing
     * these exact keys, and closes. Any other success code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity.RESULT_OK = -1
        // Activity.RESULT_CANCELED = 0
        if (resultCode == RESULT_OK) {
            // normal scenario when the new PIN was set successfully
            val cardSetupPin = data?.getStringExtra("EXTRA_SETUP_NEW_PIN_VALUE")
            val forgotPin = data?.getBooleanExtra("EXTRA_FORGOT_PIN", false) ?: false
            if (requestCode == 1002) {
                if (forgotPin) {
                    cashNavigator.showMessage(this)
                } else {
                    val emailIntent = if (verifyDisplay?.email.isNullOrEmpty()) {
                        Intent(this, EmailEnterActivity::class.java)
                    } else {
                        Intent(this, EmailConfirmActivity::class.java)
                    }
                    emailIntent.apply {
                        putExtra("EXTRA_OTP_VERIFY_RIGISTER", verifyDisplay)
                        putExtra("EXTRA_TC_AGREEMENT_ID", tcAgreementId)
                        putExtra("EXTRA_SETUP_NEW_PIN_VALUE", cardSetupPin)
                        startActivity(this)
                    }
                    finish()
                }
            }
        } else if (resultCode == RESULT_CANCELED && (requestCode == 1002 || requestCode == 1003)) {
            // pin entry was cancelled: close this page
            finish()
        }
    }

    /**
     * Used for change-PIN failures that come back in a successful response. Its button clears the
     * OTP field.
     */
    private fun showErrorBottomSheet(errorMessage: String) {
        ErrorBottomSheet(
            icon = R.drawable.ic_error_pin,
            title = errorMessage,
            subTitle = getString(R.string.COMM_01),
            positiveText = getString(R.string.btn_close),
            positiveListener = { clearOtpCode() }
        ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
    }

    private fun trackPinLength(activity: OtpVerifyActivity, length: String) {
        // Example: length "4" produces the label "length|4".
        val label = "length|${length}"
        AnalyticsTracker.trackEvent(
            activity,
            "track_event",
            mapOf(
                "event_category" to "atm_pin",
                "event_action" to "push_button",
                "event_label" to label
            )
        )
    }
}
