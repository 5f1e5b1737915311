/*
 * Confirms a newly typed PIN against the one passed in the fragment arguments as "EXTRA_PIN". When
 * they match, it sends the PIN to one of three view-model requests, or back to the hosting
 * activity, depending on the activity's otpFlowType. onViewCreated copies identifiers from the
 * fragment arguments and the activity intent into fields, sets the header and dot count, then
 * wires the number pad. observeViewModel watches the three response streams and drives the host's
 * loading view, the error dialog and finishWithPin. Every host call goes through a safe cast to
 * SetupPinActivity, so each one is skipped when another activity hosts the fragment.
 */
package com.zenrifen.login.ui.setup

import android.os.Bundle
import android.view.View
import android.view.ViewConfiguration
import com.zenrifen.app.R
import com.zenrifen.core.base.NewBaseFragment
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.core.extension.showFragmentError
import com.zenrifen.core.ui.ErrorBottomSheetFragment
import com.zenrifen.core.util.AnimationUtil
import com.zenrifen.core.util.show
import com.zenrifen.core.widget.NumPadView
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import analytics.AnalyticsTracker
import databinding.FragmentConfirmPinBinding
import lifecycle.observe
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ConfirmPinFragment: NewBaseFragment<FragmentConfirmPinBinding>() {

    private val viewModel: SetupPinViewModel by viewModel()

    /**
     * These four fields are filled in onViewCreated and read later by the PIN listener, so they
     * must be set before any PIN is entered; each falls back to an empty string when its extra is
     * missing.
     */
    private var cardNo = ""
    private var citizenId = ""
    private var regToken = ""
    private var oldPin = ""

    override fun createBinding() =
        FragmentConfirmPinBinding.inflate(layoutInflater)

    override fun observeViewModel() {
        // On a forgot-PIN success the activity finishes only after the toolbar animation
        // completes. It finishes with the original PIN and the flag true, and then logs the
        // analytics event.
        observe(viewModel.forgotPinSubmitResponse, this) {
            handleFragmentResponse(
                response = it,
                onLoading = { (activity as? SetupPinActivity)?.showLoadingView() },
                onError = { error ->
                    (activity as? SetupPinActivity)?.apply {
                        dismissLoadingView()
                        showErrorDialog(error)
                    }
                    true
                },
                onSuccess = {
                    (activity as? SetupPinActivity)?.apply {
                        dismissLoadingView()
                        binding.successToolbarDialog.tvTitleToolbarDialog.text =
                            this.getString(R.string.FGT_02_PIN_06)
                        AnimationUtil.animateDownToUp(this, binding.successToolbarDialog.clToolbarDialog){
                            // The PIN is read from the arguments inside the animation callback,
                            // and becomes an empty string when the key is absent.
                            val pinValue = arguments?.getString("EXTRA_PIN") ?: ""
                            finishWithPin(pinValue, true)
                            AnalyticsTracker.trackEvent(requireContext(), "track_event", mapOf(
                                "event_category" to "forgot_pin",
                                "event_action" to "open_page",
                                "event_label" to "confirm_otp_success"
                            ))
                        }
                    }
                }
            )
        }

        // An ATM PIN change finishes with an empty PIN and passes the success payload as the third
        // argument. A failure both shows the error and logs atm_pin_fail.
        observe(viewModel.changeATMPinResponse, this) {
            handleFragmentResponse(
                response = it,
                onLoading = { (activity as? SetupPinActivity)?.showLoadingView() },
                onError = { error ->
                    (activity as? SetupPinActivity)?.apply {
                        dismissLoadingView()
                        showErrorDialog(error)
                    }

                    trackAtmPinFail() // track event ATM PIN change failed
                    true
                },
                onSuccess = {
                    (activity as? SetupPinActivity)?.apply {
                        dismissLoadingView()
                        finishWithPin("", false, it)
                    }
                }
            )
        }

        // A login PIN change finishes with null as the third argument and passes the payload as
        // the fourth, so the host gets each result in a different slot.
        observe(viewModel.changePinRequestResponse, this) {
            handleFragmentResponse(
                response = it,
                onLoading = { (activity as? SetupPinActivity)?.showLoadingView() },
                onError = { error ->
                    (activity as? SetupPinActivity)?.apply {
                        dismissLoadingView()
                        showErrorDialog(error)
                    }
                    true
                },
                onSuccess = {
                    (activity as? SetupPinActivity)?.apply {
                        dismissLoadingView()
                        finishWithPin("", false, null, it)
                    }
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get citizen ID
        citizenId = arguments?.getString("EXTRA_CITIZEN_ID") ?: ""

        // These three values come from the activity intent, not from the fragment arguments like
        // the citizen ID.
        val intent = requireActivity().intent
        cardNo = intent.getStringExtra("EXTRA_CARD_NO") ?: ""
        regToken = intent.getStringExtra("EXTRA_AUTH_TOKEN") ?: ""
        oldPin = intent.getStringExtra("EXTRA_OLD_PIN") ?: ""

        // The default of 6 applies only when there are no arguments at all. A Bundle without this
        // key returns 0 from getInt, which then becomes the dot length.
        val pinLength = arguments?.getInt("EXTRA_PIN_LENGTH") ?: 6
        // If the host is not SetupPinActivity, the type is empty, no branch matches, and the
        // header keeps its layout text.
        val type = (activity as? SetupPinActivity)?.otpFlowType ?: ""

        when (type) {
            "CHANGE_ATM_PIN_4", "CHANGE_ATM_PIN" -> {
                binding.llGuideChangeATMPin.show()
                // Header
                if (pinLength == 6) {
                    binding.tvHeader.text = getString(R.string.RGST_ATM_004)
                } else {
                    binding.tvHeader.text = getString(R.string.RGST_ATM_002)
                }
            } "CHANGE_PIN" -> {
                binding.tvHeader.text = getString(R.string.CPIN_003)
            }
        }

        // Back button: tap detection within the touch slop
        val ivBack = binding.ivBack
        // The slop is in pixels for this device. startX and startY are mutable holders handed to
        // TapBackListener, so their values can change across its calls.
        val touchSlop = ViewConfiguration.get(ivBack.context).scaledTouchSlop
        val startX = Ref.FloatRef()
        ivBack.isClickable = true
        val startY = Ref.FloatRef()
        ivBack.setOnTouchListener(TapBackListener(startX, startY, touchSlop, ivBack, this))
        // PIN Pad
        binding.numPad.apply {
            setDotLength(pinLength)
            setOnCustomPinViewListener(object : NumPadView.PinListener {
                override fun onPinEntered(pin: String) {
                    (activity as? SetupPinActivity)?.runAfterWifiCheck {
                        // If EXTRA_PIN is missing, this is null and can never equal the non-null
                        // entered PIN, so the mismatch branch is always taken.
                        val pinFromFirst = arguments?.getString("EXTRA_PIN")
                        // The flow type is read again when the PIN is entered, not taken from the
                        // value read in onViewCreated.
                        val type =
                            (activity as? SetupPinActivity)?.otpFlowType
                                ?: ""

                        // For example, a first entry of "123456" and a confirm entry of "123456"
                        // in CHANGE_PIN call changePinRequest with the old PIN from the intent.
                        // The result then arrives through changePinRequestResponse.
                        if (pin == pinFromFirst) {
                            when (type) {
                                "FORGOT_PIN" -> {
                                    viewModel.forgotPinSubmit(
                                        regToken = regToken,
                                        pin = pin,
                                        citizenId = citizenId
                                    )
                                }
                                "CHANGE_ATM_PIN", "CHANGE_ATM_PIN_4" -> {
                                    viewModel.changeATMPin(cardNo, pin, pinLength)
                                }
                                "CHANGE_PIN" -> {
                                    viewModel.changePinRequest(pin, oldPin)
                                }
                                else -> {
                                    // Send the new PIN back through the setup activity
                                    (activity as? SetupPinActivity)?.finishWithPin(pin, false)
                                }
                            }
                        } else {
                            // On a mismatch, only CHANGE_PIN and the two ATM types log analytics.
                            // Every type, FORGOT_PIN included, then returns to the PIN entry
                            // screen with the same length.
                            if (type == "CHANGE_PIN") {
                                AnalyticsTracker.trackEvent(
                                    requireActivity(),
                                    "track_event", mapOf(
                                        "event_category" to "pin_setting",
                                        "event_action" to "page_load",
                                        "event_label" to "fail_change_pin"
                                    )
                                )
                            } else if (type == "CHANGE_ATM_PIN" || type == "CHANGE_ATM_PIN_4") {
                                trackAtmPinFail() // track event ATM PIN change failed
                            }
                            (activity as? SetupPinActivity)?.showPinFragment(pinLength, true)
                        }
                    }
                }

                override fun onPlainTextClicked() {
                }
            })
        }
    }

    /**
     * Server errors get a bottom sheet built from fixed string resources. Every other failure goes
     * to showFragmentError.
     */
    private fun showErrorDialog(error: Response.Error) {
        if(error.failure is Failure.ServerError) {
            ErrorBottomSheetFragment(
                false,
                R.drawable.ic_error_pin,
                title = getString(R.string.SPDC_055),
                subTitle = getString(R.string.COMM_01),
                positiveText = getString(R.string.BLCA_024)
            ).show(childFragmentManager, "ErrorBottomSheetFragment.kt")
        } else {
            showFragmentError(error)
        }
    }


    // Analytic Tracker
    private fun trackAtmPinFail() {
        // This is called both from the ATM error observer and from the mismatch path, so one
        // failed ATM attempt of either kind logs the same label.
        AnalyticsTracker.trackEvent(
            requireContext(),
            "track_event", mapOf(
                "event_category" to "atm_pin",
                "event_action" to "page_load",
                "event_label" to "atm_pin_fail"
            )
        )
    }



    companion object {
        const val DEFAULT_INT = 0
    }
}
