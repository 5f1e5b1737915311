/*
 * Shows the passport entry screen for foreign users and drives a chain of view-model requests from
 * the next button to the OTP screen. Next either asks for a forgot-PIN OTP or checks the passport.
 * A successful check starts a token round, whose token feeds a mobile-number check, then passport
 * registration, then OtpVerifyActivity. Each step is an observer on a view-model result, so order
 * follows result arrival. passportNumber, tokenHandled, tokenWaits and the inherited isAlertShown
 * are the state these observers share with requestNumberToken.
 */
package com.zenrifen.onboard.ui.login

import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewConfiguration
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.custreg.CitizenAndPassportRegisterResponse
import com.zenrifen.apilayer.repository.custreg.PassportRegisterRequest
import com.zenrifen.apilayer.repository.ocr.CheckNumberTokenRequest
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.onboard.model.CitizenAndPassportRegisterDisplay
import com.zenrifen.onboard.ui.common.BaseOnboardFragment
import com.zenrifen.onboard.ui.opt.verify.OtpVerifyActivity
import databinding.FragmentOnboardForeignerBinding
import java.util.Locale
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardForeignerFragment : BaseOnboardFragment<FragmentOnboardForeignerBinding>() {

    override fun createBinding() = FragmentOnboardForeignerBinding.inflate(layoutInflater)

    /**
     * Public so both touch listeners can start requests on it.
     */
    val viewModel: OnboardViewModel by viewModel()
    /**
     * Read from the activity intent in onActivityCreated and passed to the OTP screen after
     * registration, as an empty string when absent.
     */
    private var agreementId: String? = null
    private var isUpdatingText = false
    /**
     * Set by the first token success of a round so later successes and errors of that round are
     * ignored; requestNumberToken resets it.
     */
    private var tokenHandled = false
    // Token answers still to come this round, the waiting 3-second fallback counting as one; only
    // the last one's error is shown.
    private var tokenWaits = 0
    /**
     * Filled by the next-button listener before any request and reused by the mobile check,
     * registration and forgot-PIN OTP screen.
     */
    var passportNumber: String? = null

    override fun onViewReady() {
        viewModel.passportValidateEnabled.observe(this) { enabled ->
            binding!!.btnNext.isEnabled = enabled
        }

        viewModel.checkPassportRegisterResult.observe(this) { result ->
            when (result) {
                Response.Loading -> showLoading()
                is Response.Success -> {
                    hideLoading()
                    // A passed passport check moves on to the token round rather than straight to
                    // registration.
                    requestNumberToken()
                }
                is Response.Error -> {
                    hideLoading()
                    showCheckUserError(result.failure) { clearPassportInput() }
                }
            }
        }

        viewModel.passportRegisterResult.observe(this) { result ->
            when (result) {
                Response.Loading -> showLoading()
                is Response.Success -> {
                    hideLoading()
                    // With registerFlow false and fetchInitialData true, the OTP intent gets
                    // forgotPin false and registerFlow true; the activity is then finished.
                    openOtpVerify(
                        agreementId.orEmpty(),
                        response = result.value,
                        registerFlow = false,
                        fetchInitialData = true
                    )
                    requireActivity().finish()
                }
                is Response.Error -> {
                    hideLoading()
                    // The field is cleared at once and again when the alert's callback runs.
                    clearPassportInput()
                    showCheckUserError(result.failure) { clearPassportInput() }
                }
            }
        }

        viewModel.checkNumberTokenResult.observe(this) { result ->
            when (result) {
                Response.Loading -> showLoading()
                is Response.Success -> {
                    hideLoading()
                    // Counts this grouped token request on top of the fallback counted in
                    // requestNumberToken; a null groups list sends empty strings.
                    tokenWaits++
                    viewModel.getTRUEToken(result.value.groups?.get(0)?.value.orEmpty(), result.value.groups?.get(1)?.value.orEmpty())
                }
                is Response.Error -> {
                    hideLoading()
                    showCheckUserError(result.failure) { clearPassportInput() }
                }
            }
        }

        viewModel.getTRUETokenResult.observe(this) { result ->
            when(result) {
                Response.Loading -> showLoading()
                is Response.Success -> {
                    hideLoading()
                    // Only the first success of a round goes on, so if both the grouped request
                    // and the 3-second fallback succeed, the second is dropped.
                    if (tokenHandled) return@observe
                    tokenHandled = true
                    // Setting the flag stops the pending fallback from calling getTRUEToken if it
                    // has not run yet.
                    isAlertShown = true
                    viewModel.checkMobileNumber(passportNumber.orEmpty(), "TRUE", result.value.result)
                }
                is Response.Error -> {
                    hideLoading()
                    // Example: requestNumberToken sets tokenWaits to 1 and the number-token
                    // success raises it to 2. The first token error drops it to 1 and stays
                    // hidden; the second drops it to 0 and is shown.
                    if (tokenHandled || --tokenWaits > 0) return@observe
                    showCheckUserError(result.failure) { clearPassportInput() }
                }
            }
        }

        viewModel.checkMobileNumberResult.observe(this) { result ->
            when(result) {
                Response.Loading -> showLoading()
                is Response.Success -> {
                    hideLoading()
                    // checkResult must be exactly true; null or false takes the other branch.
                    if (result.value.response?.checkResult == true) {
                        viewModel.passportRegister(PassportRegisterRequest(passportNumber))
                    } else {
                        // A failed mobile check is reported through customerFunction and a contact
                        // dialog instead of registering.
                        viewModel.customerFunction(passportNumber.orEmpty(), "MM")
                        showContactKTCDialog(requireContext()) { clearPassportInput() }
                    }
                }
                is Response.Error -> {
                    hideLoading()
                    // A server error whose form data has retMsgCode "OTP" continues to
                    // registration like a success. Any other failure, including non-server ones,
                    // shows the alert.
                    val data = (result.failure as? Failure.ServerError)?.formData
                    if (data?.retMsgCode == "OTP") {
                        viewModel.passportRegister(PassportRegisterRequest(passportNumber))
                    } else {
                        showCheckUserError(result.failure) { clearPassportInput() }
                    }
                }
            }
        }

        viewModel.forgotPinResult.observe(this) { result ->
            when (result) {
                Response.Loading -> showLoading()
                is Response.Success -> {
                    hideLoading()
                    // Only status "0000" continues. Any other status shows retMessage, or the
                    // LOAD_005 string when that is null or empty.
                    if (result.value.status == "0000") {
                        // reEnroll "Y" sends the user to registration through the activity's
                        // dialog instead of the OTP screen.
                        if (result.value.reEnroll == "Y") {
                            (activity as OnboardActivity).dialogNavigateToRegister()
                        } else {
                            // The positional true and false make the OTP intent use forgotPin true
                            // and registerFlow false, with empty agreement and citizen ids.
                            openOtpVerify(
                                "",
                                response = CitizenAndPassportRegisterResponse(
                                    status = result.value.status,
                                    citizenId = "",
                                    passport = passportNumber,
                                    otpRefNo = result.value.otpRefNo,
                                    mobileNo = result.value.mobileNo,
                                    otpSystemRefNo = result.value.otpSystemRefNo
                                ),
                                true,
                                result.value.email,
                                false
                            )
                        }
                    } else {
                        if (result.value.retMessage.isNullOrEmpty()) {
                            showErrorAlert(getString(R.string.LOAD_005))
                        } else {
                            showErrorAlert(result.value.retMessage.toString())
                        }
                    }
                }
                is Response.Error -> {
                    hideLoading()
                    showCheckUserError(result.failure) { clearPassportInput() }
                }
            }
        }
    }

    override fun onCancel() {
        clearPassportInput()
    }

    /**
     * Confirming restarts the whole token round, resetting its shared state.
     */
    override fun onConfirmOtherDevice() {
        requestNumberToken()
    }

    /**
     * Starts one token round. It resets the shared flags, sends the number-token request, and
     * after 3000 ms on the main looper calls getTRUEToken with no arguments unless a token success
     * has set isAlertShown. The delayed call is not cancelled, so it can also run after a
     * number-token error.
     */
    private fun requestNumberToken() {
        isAlertShown = false
        tokenHandled = false
        // The 1 stands for the pending fallback; a number-token success adds the second wait.
        tokenWaits = 1
        viewModel.checkNumberToken(CheckNumberTokenRequest())
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isAlertShown) viewModel.getTRUEToken()
        }, 3000)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing extra leaves agreementId null; it is later sent as an empty string.
        agreementId = requireActivity().intent.getStringExtra("EXTRA_TC_AGREEMENT_ID")
        arguments?.let {
            // Forgot-PIN mode here is read from the fragment arguments and only changes the title
            // and link texts.
            if (it.getBoolean("EXTRA_IS_FORGOT_PIN", false)) {
                binding!!.tvTitle.text = getString(R.string.FGTP_02_002)
                binding!!.tvChangeMethod.text = getString(R.string.FGTP_02_005)
            }
        }

        // Each text change is forwarded to the view model's passportNumber.
        binding!!.etPassport.onTextUpdate = { passport ->
            viewModel.passportNumber.value = passport
        }
        // Replaces the input with its upper-case form; the flag stops the replacement from re-entering.
        binding!!.etPassport.onTextEditable = { s ->
            run {
                if (isUpdatingText) {
                    return@run
                }
                isUpdatingText = true
                // Example: typing "ab12" replaces the whole text with "AB12"; Locale.ROOT keeps
                // the result the same whatever the device locale.
                if (s.isNotEmpty()) {
                    binding!!.etPassport.text?.let {
                        it.replace(
                            0,
                            it.length,
                            s.uppercase(Locale.ROOT)
                        )
                    }
                }
                isUpdatingText = false
            }
        }

        binding!!.tvChangeMethod.paintFlags = binding!!.tvChangeMethod.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Together with each listener's own FLAG_WINDOW_IS_OBSCURED check, touches arriving while
        // another window covers the screen are dropped.
        binding!!.tvChangeMethod.filterTouchesWhenObscured = true
        // Each listener gets its own FloatRef pair for the down position and the device's scaled
        // touch slop in pixels.
        binding!!.tvChangeMethod.setOnTouchListener(
            ChangeMethodTouchListener(
                startX = Ref.FloatRef(),
                startY = Ref.FloatRef(),
                touchSlop = binding!!.tvChangeMethod.context.let { ctx ->
                    ViewConfiguration.get(ctx).scaledTouchSlop
                },
                targetView = binding!!.tvChangeMethod,
                fragment = this
            )
        )
        binding!!.btnNext.filterTouchesWhenObscured = true
        binding!!.btnNext.setOnTouchListener(
            NextButtonTouchListener(
                startX = Ref.FloatRef(),
                startY = Ref.FloatRef(),
                touchSlop = binding!!.btnNext.context.let { ctx ->
                    ViewConfiguration.get(ctx).scaledTouchSlop
                },
                targetView = binding!!.btnNext,
                fragment = this
            )
        )
    }

    /**
     * Focus is requested 200 ms after resume, so the binding must still exist when the delayed
     * call runs.
     */
    override fun onResume() {
        super.onResume()
        (binding!!.etPassport).postDelayed({ binding!!.etPassport.requestFocus() }, 200)
    }

    /**
     * Public so the change-method listener and error callbacks can reset the field; it requires
     * the view to exist.
     */
    fun clearPassportInput() {
        binding!!.etPassport.setText("")
    }

    /**
     * The registerFlow argument becomes the intent's forgotPin flag and fetchInitialData becomes
     * its registerFlow flag. The response is copied field by field into the display model. Nothing
     * starts when context is null.
     */
    private fun openOtpVerify(
        tcAgreementId: String,
        response: CitizenAndPassportRegisterResponse,
        registerFlow: Boolean,
        email: String? = null,
        fetchInitialData: Boolean
    ) {
        context?.also {
            val intent = OtpVerifyActivity.IntentFactory.createIntent(
                it,
                tcAgreementId,
                CitizenAndPassportRegisterDisplay(
                    response.status,
                    response.citizenId,
                    response.passport,
                    response.otpRefNo,
                    response.mobileNo,
                    response.otpSystemRefNo
                ),
                forgotPin = registerFlow,
                email = email,
                registerFlow = fetchInitialData
            )
            startActivity(intent)
        }
    }
}
