/*
 * Runs the citizen-ID step of onboarding. The user types a dash-formatted ID, and a debounced tap
 * on Next starts either a forgot-PIN request or a registration check, chosen by an activity intent
 * extra. For registration, each view-model result observed in onViewReady starts the next request
 * in turn: register check, number-token lookup with a 3-second fallback token request,
 * mobile-number check, then ID registration, whose success opens the OTP screen. citizenId,
 * tokenHandled and tokenWaits carry state between these callbacks, and checkNumberToken resets the
 * token state before each round. Most errors go to showCheckUserError with a callback that clears
 * the ID field.
 */
package com.zenrifen.onboard.ui.login

import analytics.AnalyticsTracker
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Checkable
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBinding
import com.zenrifen.apilayer.repository.custreg.CheckCitizenRegisterRequest
import com.zenrifen.apilayer.repository.custreg.CitizenAndPassportRegisterResponse
import com.zenrifen.apilayer.repository.custreg.CitizenRegisterRequest
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseActivity
import com.zenrifen.core.extension.FormatType
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.util.showKeyboard
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.onboard.model.CitizenAndPassportRegisterDisplay
import com.zenrifen.onboard.ui.common.BaseOnboardFragment
import com.zenrifen.onboard.ui.opt.verify.OtpVerifyActivity
import com.zenrifen.onboard.utils.FormatTextWatcher
import databinding.FragmentOnboardCitizenBinding
import extensions.subscribe
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardCitizenFragment : BaseOnboardFragment<FragmentOnboardCitizenBinding>() {

    /**
     * Resolved through Koin; every request in this screen and every result stream observed in
     * onViewReady goes through this one instance.
     */
    private val viewModel: OnboardViewModel by viewModel()

    /**
     * The typed ID with dashes removed, set by the Next listener before any request; the token,
     * mobile-check, registration and forgot-PIN callbacks all read it instead of the text field.
     */
    private var citizenId: String? = null
    /**
     * Read from the activity intent in onActivityCreated and passed to the OTP screen on
     * registration, as an empty string when the extra is absent.
     */
    private var agreementId: String? = null
    /**
     * Set by the first successful token answer of a round, so a second success or any later error
     * in the same round is ignored.
     */
    private var tokenHandled = false
    // Token answers still to come this round, the waiting 3-second fallback counting as one; only
    // the last one's error is shown.
    private var tokenWaits = 0

    override fun onViewReady() {
        // Android only calls a view's OnTouchListener while the view is enabled, so this flag also
        // gates NextButtonTouchListener.
        viewModel.citizenIdValidateEnabled.subscribe(this) { enabled ->
            binding!!.btnNext.isEnabled = enabled
        }
        viewModel.apply {
            checkCitizenRegisterResult.subscribe(this@OnboardCitizenFragment) {
                when (it) {
                    is Response.Loading -> showLoading()
                    is Response.Success -> {
                        hideLoading()
                        // A successful register check starts a token round, which leads to the
                        // mobile check and then registration.
                        this@OnboardCitizenFragment.checkNumberToken()
                    }
                    is Response.Error -> {
                        hideLoading()
                        showCheckUserError(it.failure) { clearCitizenInput() }
                    }
                }
            }
            citizenIdRegisterResult.subscribe(this@OnboardCitizenFragment) {
                when (it) {
                    is Response.Loading -> showLoading()
                    is Response.Success -> {
                        hideLoading()
                        // Registration path: no forgot-PIN flag, no email, register flow on.
                        navigateToOtpVerify(
                            agreementId ?: "",
                            it.value,
                            false,
                            null,
                            true
                        )
                        // Finishes the hosting activity after the OTP screen is started, so this
                        // screen is not left underneath it.
                        requireActivity().finish()
                    }
                    is Response.Error -> {
                        hideLoading()
                        showCheckUserError(it.failure) {
                            clearCitizenInput()
                        }
                    }
                }
            }
            checkNumberTokenResult.subscribe(this@OnboardCitizenFragment) {
                when (it) {
                    is Response.Loading -> showLoading()
                    is Response.Success -> {
                        hideLoading()
                        // Group 0 becomes the product group code and group 1 the product id; if
                        // groups is null, both become empty strings.
                        val productGroupCode = it.value.groups?.get(0)?.value.orEmpty()
                        val productId = it.value.groups?.get(1)?.value.orEmpty()
                        // Counts this token request as a second pending answer next to the
                        // 3-second fallback, so one failing answer alone does not raise an error.
                        tokenWaits++
                        viewModel.getTRUEToken(productGroupCode, productId)
                    }
                    is Response.Error -> {
                        hideLoading()
                        showCheckUserError(it.failure) { clearCitizenInput() }
                    }
                }
            }
            getTRUETokenResult.subscribe(this@OnboardCitizenFragment) {
                when (it) {
                    is Response.Loading -> showLoading()
                    is Response.Success -> {
                        hideLoading()
                        // Only the first success in a round goes on to the mobile check.
                        if (tokenHandled) return@subscribe
                        tokenHandled = true
                        // Setting this before the fallback fires stops the delayed runnable in
                        // checkNumberToken from requesting another token.
                        isAlertShown = true
                        viewModel.checkMobileNumber(this@OnboardCitizenFragment.citizenId.orEmpty(), "TRUE", it.value.result)
                    }
                    is Response.Error -> {
                        hideLoading()
                        // Worked example: the number check succeeds, so tokenWaits is 2. The first
                        // error brings it to 1 and stays silent. The second error brings it to 0
                        // and shows the alert. After any success, every error is silent.
                        if (tokenHandled || --tokenWaits > 0) return@subscribe
                        showCheckUserError(it.failure) { clearCitizenInput() }
                    }
                }
            }
            checkMobileNumberResult.subscribe(this@OnboardCitizenFragment) {
                when (it) {
                    is Response.Loading -> showLoading()
                    is Response.Success -> {
                        hideLoading()
                        // A missing response counts as false and leads to the contact dialog
                        // rather than registration.
                        val result = it.value.response?.checkResult ?: false
                        if (result) {
                            viewModel.citizenIdRegister(CitizenRegisterRequest(this@OnboardCitizenFragment.citizenId))
                        } else {
                            showContactKTCDialog(requireContext()) {
                                clearCitizenInput()
                            }
                        }
                    }
                    is Response.Error -> {
                        hideLoading()
                        // A server error whose retMsgCode is "OTP" is treated as permission to
                        // register anyway, not as a failure.
                        if ((it.failure as? Failure.ServerError)?.formData?.retMsgCode == "OTP") {
                            viewModel.citizenIdRegister(CitizenRegisterRequest(this@OnboardCitizenFragment.citizenId))
                            return@subscribe
                        }
                        showCheckUserError(it.failure) { clearCitizenInput() }
                    }
                }
            }
            loading.subscribe(this@OnboardCitizenFragment) {
                // Assumes the host is a BaseActivity; the view model's loading flag toggles the
                // activity-wide loading view.
                if (it) (requireActivity() as BaseActivity).showLoadingView() else (requireActivity() as BaseActivity).dismissLoadingView()
            }
            forgotPinResult.subscribe(this@OnboardCitizenFragment) {
                when (it) {
                    is Response.Loading -> showLoading()
                    is Response.Success -> {
                        hideLoading()
                        val response = it.value
                        // Only status "0000" counts as success; any other status shows retMessage,
                        // or the LOAD_005 string when it is null or empty.
                        val isResultSuccess = response.status == "0000"
                        if (isResultSuccess) {
                            // reEnroll "Y" sends the user to the host activity's register dialog
                            // instead of OTP; the cast assumes the host is OnboardActivity.
                            if (response.reEnroll == "Y") {
                                val activity = this@OnboardCitizenFragment.activity as OnboardActivity
                                activity.dialogNavigateToRegister()
                                return@subscribe
                            }
                            // Forgot-PIN path: no agreement id and an empty passport, with the
                            // forgot-PIN flag and the response email. Unlike registration, the
                            // activity is not finished here.
                            navigateToOtpVerify(
                                "",
                                CitizenAndPassportRegisterResponse(
                                    response.status,
                                    this@OnboardCitizenFragment.citizenId,
                                    "",
                                    response.otpRefNo,
                                    response.mobileNo,
                                    response.otpSystemRefNo
                                ),
                                true,
                                response.email
                            )
                        } else {
                            if (response.retMessage.isNullOrEmpty()) {
                                showErrorAlert(getString(R.string.LOAD_005))
                            } else {
                                showErrorAlert(response.retMessage ?: "")
                            }
                        }
                    }
                    is Response.Error -> {
                        hideLoading()
                        showCheckUserError(it.failure) { clearCitizenInput() }
                    }
                }
            }
        }
    }

    /**
     * Starts a fresh token round with reset counters, the same way a successful register check
     * does.
     */
    override fun onConfirmOtherDevice() {
        checkNumberToken()
    }

    /**
     * Copies the response field by field into the display model the OTP activity takes.
     * isRegisterFlow defaults to false, so only the registration caller turns it on.
     */
    private fun navigateToOtpVerify(
        tcAgreementId: String,
        response: CitizenAndPassportRegisterResponse,
        isForgotPin: Boolean,
        email: String?,
        isRegisterFlow: Boolean = false
    ) {
        // Does nothing when the fragment has no context, so a result that arrives after detach
        // does not navigate.
        this.context?.run {
            this@OnboardCitizenFragment.startActivity(
                OtpVerifyActivity.IntentFactory.createIntent(
                    this,
                    tcAgreementId,
                    CitizenAndPassportRegisterDisplay(
                        response.status,
                        response.citizenId,
                        response.passport,
                        response.otpRefNo,
                        response.mobileNo,
                        response.otpSystemRefNo
                    ),
                    isForgotPin,
                    email,
                    isRegisterFlow
                )
            )
        }
    }

    /**
     * Must reset all three token fields before the request. Otherwise a flag or count left from
     * the previous round would suppress this round's success or error.
     */
    private fun checkNumberToken() {
        isAlertShown = false
        tokenHandled = false
        // Starts at 1 for the fallback request; the number-token success adds the second wait.
        tokenWaits = 1
        viewModel.checkNumberToken()
        // Fallback: if no token has succeeded within 3000 ms, getTRUEToken is called without
        // product arguments, whether or not the number check has answered.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            if (!isAlertShown) {
                viewModel.getTRUEToken()
            }
        }, 3000)
    }

    override fun onCancel() {
        clearCitizenInput()
    }

    /**
     * Turns a tap on the change-method text into a switch to the next onboarding page. The
     * Ref.FloatRef holders keep the down position between events, and touchSlop comes from
     * ViewConfiguration.
     */
    private class ChangeMethodTouchListener(
        private val startX: Ref.FloatRef,
        private val startY: Ref.FloatRef,
        private val touchSlop: Int,
        private val target: View,
        private val fragment: OnboardCitizenFragment
    ) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX.element = event.x
                    startY.element = event.y
                    // Returning true on down is what makes the view receive the move and up events
                    // of the same gesture.
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    val distanceX = event.x - startX.element
                    val distanceY = event.y - startY.element
                    // Once the finger leaves the slop square, move events are no longer consumed;
                    // within it they are.
                    return if (Math.abs(distanceX) > touchSlop || Math.abs(distanceY) > touchSlop) {
                        false
                    } else true
                }
                MotionEvent.ACTION_UP -> {
                    val distanceX = Math.abs(event.x - startX.element)
                    val distanceY = Math.abs(event.y - startY.element)
                    when {
                        // Example with a slop of 16 px: down at (100,100) and up at (110,118)
                        // gives dy 18 > 16, so the gesture counts as a drag and nothing happens.
                        distanceX > touchSlop || distanceY > touchSlop -> {
                            // pointer was moved
                            return true
                        }
                        // Ignore touches while the window is obscured
                        event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0 -> return false
                        else -> {
                            val currentTime = System.currentTimeMillis()
                            // Taps within 800 ms of the previous one are swallowed
                            if (currentTime - target.getViewTagValue() > 800L || target is Checkable) {
                                target.setViewTagValue(currentTime)
                                val textView = target as TextView
                                (fragment.activity as OnboardActivity)
                                    .binding.viewPager.setCurrentItem(1, false)
                                fragment.clearCitizenInput()
                                return true
                            }
                            return true
                        }
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Applies the same slop, obscured-window and 800 ms debounce rules as
     * ChangeMethodTouchListener, but an accepted tap submits the ID.
     */
    private class NextButtonTouchListener(
            private val startX: Ref.FloatRef,
            private val startY: Ref.FloatRef,
            private val touchSlop: Int,
            private val target: View,
            private val fragment: OnboardCitizenFragment
    ) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX.element = event.x
                    startY.element = event.y
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    val distanceX = event.x - startX.element
                    val distanceY = event.y - startY.element
                    return if (Math.abs(distanceX) > touchSlop || Math.abs(distanceY) > touchSlop) {
                        false
                    } else true
                }
                MotionEvent.ACTION_UP -> {
                    val distanceX = Math.abs(event.x - startX.element)
                    val distanceY = Math.abs(event.y - startY.element)
                    when {
                        distanceX > touchSlop || distanceY > touchSlop -> {
                            // pointer was moved
                            return true
                        }
                        // Ignore touches while the window is obscured
                        event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0 -> return false
                        else -> {
                            val currentTime = System.currentTimeMillis()
                            // Taps within 800 ms of the previous one are swallowed
                            if (currentTime - target.getViewTagValue() > 800L || target is Checkable) {
                                target.setViewTagValue(currentTime)
                                val button = target as AppCompatButton
                                // The input, less the dashes the formatter shows, is stored before either request, because
                                // the later callbacks (token, mobile check, registration, forgot
                                // PIN) read citizenId, not the text field.
                                fragment.citizenId = fragment.binding!!.etCitizen.text.toString().replace("-", "").trim()
                                // The flow is chosen by the activity intent's EXTRA_FORGOT_PIN.
                                // The title change in onActivityCreated reads a different key from
                                // the fragment arguments.
                                if (fragment.requireActivity().intent.getBooleanExtra("EXTRA_FORGOT_PIN", false))
                                    fragment.viewModel.forgotPin(fragment.citizenId!!)
                                else {
                                    // Only the registration path sends the analytics event.
                                    fragment.viewModel.checkCitizenIdRegister(CheckCitizenRegisterRequest(fragment.citizenId))
                                    AnalyticsTracker.trackEvent(fragment.requireActivity(), "track_event", mapOf(
                                        "event_category" to "registration",
                                        "event_action" to "push_button",
                                        "event_label" to "next_to_otp"
                                    ))
                                }
                                return true
                            }
                            return true
                        }
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    return true
                }
            }
            return false
        }
    }

    private fun clearCitizenInput() {
        binding!!.etCitizen.setText("")
    }

    override fun createBinding(): FragmentOnboardCitizenBinding {
        return FragmentOnboardCitizenBinding.inflate(layoutInflater)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Read from the activity intent, not from the fragment arguments, and null when the extra
        // is absent.
        agreementId = requireActivity().intent.getStringExtra("EXTRA_TC_AGREEMENT_ID")

        val bundle = arguments
        if (bundle != null) {
            // Only the title and change-method text change here; the request flow itself is
            // decided in NextButtonTouchListener.
            if (bundle.getBoolean("EXTRA_IS_FORGOT_PIN", false)) {
                binding!!.tvTitle.text = getString(R.string.FGTP_02_003)
                binding!!.tvChangeMethod.text = getString(R.string.FGTP_02_004)
            }
        }

        binding!!.apply {
            // The view model receives the ID without dashes, the same form later stored in
            // citizenId.
            etCitizen.onTextUpdate = { citizenId: String? -> viewModel.citizenId.value = citizenId?.replace("-", "") }

            tvChangeMethod.paintFlags = tvChangeMethod.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            tvChangeMethod.apply {
                // With this set, the system drops touches that arrive while another window covers
                // the view; the listeners also check FLAG_WINDOW_IS_OBSCURED themselves.
                filterTouchesWhenObscured = true
                setOnTouchListener(
                    ChangeMethodTouchListener(
                        Ref.FloatRef(),
                        Ref.FloatRef(),
                        ViewConfiguration.get(this.context).scaledTouchSlop,
                        this,
                        this@OnboardCitizenFragment
                    )
                )
            }
            btnNext.apply {
                filterTouchesWhenObscured = true
                setOnTouchListener(NextButtonTouchListener(
                        Ref.FloatRef(),
                        Ref.FloatRef(),
                        ViewConfiguration.get(this.context).scaledTouchSlop,
                        this,
                        this@OnboardCitizenFragment
                ))
            }
        }

        // The callback only moves the cursor, from the text length and selection after each
        // change. When deleting with the cursor at 2, 7 or 13, or when typing brings the length to
        // 6, 12 or 15, it steps the cursor one position forward.
        val formatTextWatcher = FormatTextWatcher(FormatType.CITIZEN_ID) { isDeleting ->
            val originString = binding!!.etCitizen.text.toString()
            val totalLength = originString.length
            val insertIndexes = listOf(2, 7, 13)
            val deleteIndexes = listOf(6, 12, 15)

            // Example: deleting leaves the cursor at 7 in a 14-character text, so advanceCursor
            // moves it to 8.
            if (isDeleting) {
                if (binding!!.etCitizen.selectionStart in insertIndexes) {
                    advanceCursor(totalLength)
                }
            } else {
                // Example: typing makes the text 12 characters long with the cursor at 10, so it
                // moves to 11.
                if (totalLength in deleteIndexes) {
                    advanceCursor(totalLength)
                }
            }
        }
        binding!!.etCitizen.addTextChangedListener(formatTextWatcher)
    }

    /**
     * Moves the cursor only while the new position stays strictly below length. The cursor is
     * never put at the very end; with the cursor at 5 and length 6, nothing moves.
     */
    private fun advanceCursor(length: Int) {
        val nextPosition = binding!!.etCitizen.selectionStart + 1
        if(nextPosition < length) {
            binding!!.etCitizen.setSelection(nextPosition)
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus and keyboard are posted on the field with a 200 ms delay rather than requested
        // directly inside onResume.
        binding!!.etCitizen.postDelayed({
            binding!!.etCitizen.requestFocus()
            showKeyboard()
        }, 200)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

}
