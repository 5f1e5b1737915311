/*
 * Runs the registration steps after an e-mail screen through a chain of observed view-model
 * results. A successful register confirmation is stored in registerConfirmResponse and, when a
 * cached text value exists, first passes through a security customer update. proceedAfterConfirm
 * then either confirms the e-mail or, in consent mode, goes straight to the agreement check. A
 * confirmed e-mail leads to the agreement check, then signing, then fetching consent types, and
 * finally opens ChooseLoginMethodCheckActivity. Subclasses supply the binding and initContent, and
 * set email and consentMode.
 */
package com.zenrifen.onboard.ui.email

import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.zenrifen.apilayer.repository.custlogin.SignAgreementRequest
import com.zenrifen.apilayer.repository.custreg.ConfirmEmailRequest
import com.zenrifen.apilayer.repository.custreg.RegisterConfirmResponse
import com.zenrifen.apilayer.repository.security.SecurityCustomerUpdateRequest
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.showActivityError
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.core.util.CachedValues
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.onboard.model.OtpVerifyRegisterDisplay
import com.zenrifen.onboard.ui.chooseloginmethod.ChooseLoginMethodCheckActivity
import com.zenrifen.onboard.ui.common.BaseOnboardActivity
import app.consent.toConsentTypeListDisplay
import lifecycle.observe
import app.navigation2.CardIntentBuilder
import app.navigation2.SettingsIntentFactory
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseEmailActivity<VBinding : ViewBinding> : BaseOnboardActivity<VBinding>() {

  val emailViewModel: EmailViewModel by inject()

  private val cardIntentBuilder by inject<CardIntentBuilder>()
  private val settingsIntentFactory by inject<SettingsIntentFactory>()

  private val appSecurityViewModel: AppSecurityViewModel by viewModel()

  /**
   * Read from the intent in onCreate; its regAuthToken goes into the security update request, or
   * an empty string when this is null.
   */
  internal var registerDisplay: OtpVerifyRegisterDisplay? = null
  internal var newPinValue: String? = null

  /**
   * When true, proceedAfterConfirm skips the e-mail confirmation and goes straight to the
   * agreement check.
   */
  internal var consentMode = false
  /**
   * Null until a register confirmation succeeds; later agreement and consent steps read its
   * fields, so before that they send nulls.
   */
  protected var registerConfirmResponse: RegisterConfirmResponse? = null

  internal var email = ""

  abstract fun initContent()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    registerDisplay =
      intent.getParcelableExtra("EXTRA_OTP_VERIFY_RIGISTER")
    intent.getStringExtra("EXTRA_TC_AGREEMENT_ID")
    newPinValue =
      intent.getStringExtra("EXTRA_SETUP_NEW_PIN_VALUE")

    // Runs after the extras are read, so subclass setup can already use registerDisplay and
    // newPinValue.
    initContent()
  }

  override fun observeViewModel() {
    // The response is stored before anything else because the security-update success path later
    // proceeds with this stored value, not with the callback argument.
    observe(emailViewModel.registerConfirmResult, this) { response ->
      handleResponse(
        response,
        onSuccess = {
          registerConfirmResponse = it
          if (!CachedValues.cachedText.isNullOrEmpty()) {
            // Confirmation is deferred here; the flow only continues when securityUpdateResult
            // emits.
            appSecurityViewModel.securityCustomerUpdate(
              SecurityCustomerUpdateRequest(
                true,
                CachedValues.cachedText.orEmpty(),
                registerDisplay?.regAuthToken.orEmpty(),
                "REGISTER",
              )
            )
          } else {
            proceedAfterConfirm(it)
          }
        },
        onError = {
          dismissLoadingView()
          showActivityError(it)
          true
        },
      )
      // Logged on every emission, whether it succeeded or failed.
      ScreenViewTracker.logScreenView(
        this,
        com.zenrifen.app.R.string.registration,
        com.zenrifen.app.R.string.registration_registration,
      )
    }

    // The request carries a single agreement id from TERM (empty string if absent), paired with a
    // single "Y" accept flag at the same index.
    observe(emailViewModel.checkAgreementResult, this) { response ->
      handleResponse(
        response = response,
        onSuccess = {
          val request = SignAgreementRequest(
            agreementId = arrayListOf(it?.TERM?.agreementId.orEmpty()),
            consentMasterId = registerConfirmResponse?.consentVersionId,
            acceptFlag = arrayListOf("Y"),
          )
          emailViewModel.signAgreement(request)
        },
        configDialog = {
          it.positiveText = getString(com.zenrifen.app.R.string.RGST_043)
        }
      )
    }

    observe(emailViewModel.signAgreementResult, this) { response ->
      handleResponse(
        response = response,
        onSuccess = {
          emailViewModel.getConsentType()
        },
        configDialog = {
          it.positiveText = getString(com.zenrifen.app.R.string.RGST_043)
        }
      )
    }

    observe(emailViewModel.consentTypeResult, this) { response ->
      handleResponse(
        response = response,
        onSuccess = {
          if (it != null) {
            // "100" and "200" both navigate to the login-method screen; any other code shows its
            // responseMessage in a bottom sheet. A null result does nothing.
            when (it.responseCode) {
              "100", "200" -> {
                val intent = Intent(this@BaseEmailActivity, ChooseLoginMethodCheckActivity::class.java)
                intent.putExtra("EXTRA_CONSENT_TYPE", it.toConsentTypeListDisplay())
                startActivity(intent)
              }
              else -> {
                ErrorBottomSheet(
                  subTitle = it.responseMessage.orEmpty(),
                  title = getString(com.zenrifen.app.R.string.COMM_01),
                  positiveText = getString(com.zenrifen.app.R.string.RGST_043),
                  positiveListener = {},
                ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
              }
            }
          }
        },
        configDialog = {
          it.positiveText = getString(com.zenrifen.app.R.string.RGST_043)
        }
      )
    }

    observe(emailViewModel.confirmEmailResult, this) { response ->
      handleResponse(
        response = response,
        onSuccess = {
          val expiryDate = it?.expiryDate
          if (!expiryDate.isNullOrEmpty()) {
            // With an expiry date, a dialog that cannot be dismissed shows it on a new line under
            // the message, and the agreement check starts only after the positive button is
            // tapped. A null or empty expiry date checks the agreement immediately.
            CustomDialog.newInstance {
              isCancelable = false
              messageText = getString(com.zenrifen.app.R.string.RGST_060) + "\n" + it?.expiryDate
              positiveText = getString(com.zenrifen.app.R.string.RGST_043)
            }.apply {
              positiveListener = {
                emailViewModel.checkAgreement(
                  registerConfirmResponse?.consentStatus,
                  registerConfirmResponse?.consentVersionId,
                )
              }
            }.show(supportFragmentManager, "")
          } else {
            emailViewModel.checkAgreement(
              registerConfirmResponse?.consentStatus,
              registerConfirmResponse?.consentVersionId,
            )
          }
        },
        configDialog = {
          it.positiveText = getString(com.zenrifen.app.R.string.RGST_043)
        }
      )
    }

    observe(emailViewModel.loading, this) {
      if (it) showLoadingView() else dismissLoadingView()
    }

    // Completes the deferred step started by the register confirmation observer.
    observe(appSecurityViewModel.securityUpdateResult, this) { response ->
      handleResponse(
        response,
        onSuccess = {
          CachedValues.cachedItems?.let {
            // An empty list leaves the stored whitelist unchanged rather than overwriting it.
            if (it.isNotEmpty()) {
              prefs.appWhiteList = it
            }
          }
          proceedAfterConfirm(registerConfirmResponse)
        },
        onError = {
          dismissLoadingView()
          CachedValues.cachedText = null
          CachedValues.cachedItems = null
          false
        },
        configDialog = {
          it.onPositiveClicked = {
            proceedAfterConfirm(registerConfirmResponse)
          }
        }
      )
    }
  }

  // Confirms the e-mail, or goes straight to the agreement check in consent mode.
  private fun proceedAfterConfirm(response: RegisterConfirmResponse?) {
    // Both callers pass registerConfirmResponse or the same value just stored in it, so the two
    // branches read the same data.
    if (!consentMode) {
      // email stays an empty string unless the subclass has set it.
      emailViewModel.confirmEmail(
        ConfirmEmailRequest(
          aid = response?.aid,
          email = email,
          registerStatus = response?.registerStatus,
          cardholderName = response?.cardholderName,
        )
      )
    } else {
      // Uses the stored field rather than the parameter, matching the other checkAgreement calls.
      emailViewModel.checkAgreement(
        registerConfirmResponse?.consentStatus,
        registerConfirmResponse?.consentVersionId,
      )
    }
  }

  companion object {
    const val zero = 0
  }
}
