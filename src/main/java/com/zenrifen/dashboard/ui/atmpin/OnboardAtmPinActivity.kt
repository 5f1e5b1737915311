/*
 * Checks whether the user has a verified email and routes them to an OTP step for an ATM PIN
 * change, then shows a receipt. onCreate starts the email lookup, and observeViewModel receives
 * the result and keeps the email only when its status is "2". The observer then either opens the
 * channel choice at once or first sends the user through PIN verification under request code 1300.
 * initComponent offers SMS or email when an email is known and otherwise picks SMS; both paths end
 * in navigateToOtp. A RESULT_OK for request 1301 carries the change response, which is merged with
 * the card from the launching intent into a receipt slip.
 */
package com.zenrifen.dashboard.ui.atmpin

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import app.card.CardInfo2
import com.zenrifen.apilayer.repository.card.ChangeATMPinResponse
import com.zenrifen.apilayer.repository.custops.GetEmailNotiRequest
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.isWifiConnected
import com.zenrifen.core.extension.showWifiError
import com.zenrifen.core.ui.ErrorBottomSheetFragment
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.dashboard.common.BaseDashboardActivity
import com.zenrifen.networks.model.Response
import kotlin.LazyThreadSafetyMode
import livedata.observe
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.navigation2.AppNavigator
import app.navigation2.CardIntentBuilder
import app.receipt.ChangeATMPinReceiptDisplay
import app.store.AppPreferences

class OnboardAtmPinActivity : BaseDashboardActivity() {

  companion object {
    const val NO_VALUE = 0
    /**
     * Logs a push_button event whose label ends with the chosen channel, for example
     * "channel_otp|sms".
     */
    fun trackOtpChannel(activity: OnboardAtmPinActivity, channel: String) {
      AnalyticsTracker.logEvent(activity, "track_event", mapOf(
          Pair("event_category", "atm_pin"),
          Pair("event_action", "push_button"),
          Pair("event_label", "channel_otp|$channel")
          ))
    }
  }

  /**
   * LazyThreadSafetyMode.NONE skips synchronisation, so these lazily resolved properties are only
   * consistent when read from a single thread, here the main thread.
   */
  private val viewModel: EmailNotiViewModel by lazy(LazyThreadSafetyMode.NONE) {
    getViewModel<EmailNotiViewModel>()
  }

  private val pinVerifier: CardIntentBuilder by lazy(LazyThreadSafetyMode.NONE) {
    get<CardIntentBuilder>()
  }

  val onboardRouter: AppNavigator by lazy(LazyThreadSafetyMode.NONE) {
    get<AppNavigator>()
  }

  val prefs: AppPreferences by lazy(LazyThreadSafetyMode.NONE) {
    get<AppPreferences>()
  }

  /**
   * Card passed in by the caller; it may be null, and every later use falls back to an empty
   * string or null.
   */
  private var cardInfo: CardInfo2? = null
  /**
   * Stays empty unless the lookup returns emailStatus "2"; empty means the channel sheet is
   * skipped.
   */
  private var email: String = ""
  /**
   * Set to "SMS" or "Email" just before navigateToOtp reads it.
   */
  private var otpChannel: String = "SMS"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    cardInfo = intent.getParcelableExtra("EXTRA_CARD_LIST_DISPLAY")

    if (isWifiConnected()) {
      showWifiError {
        finish()
      }
    } else {
      // Loading is published before the request is made, so observers see the in-flight state
      // first.
      viewModel.emailNotiResponse.value = Response.Loading
      viewModel.getEmailNotiUseCase.invoke(GetEmailNotiRequest(), result = CheckUserEmailResultHandler(viewModel))
    }
  }

  override fun onStart() {
    super.onStart()
    ScreenViewTracker.logScreenView(this, R.string.atm_pin, R.string.atm_pin_select_card)
  }

  private fun initComponent() {
    // With a known email the user picks a channel in a bottom sheet: positive means SMS, negative
    // means email, and dismissing closes the screen. Without an email, SMS is chosen straight
    // away.
    if (email.isNotEmpty()) {
      ErrorBottomSheetFragment(
          showBackButton = true,
          icon = R.drawable.ic_change_atm,
          title = getString(R.string.ATMP_005),
          negativeText = getString(R.string.ATMP_006),
          positiveText = getString(R.string.ATMP_007),
          positiveListener = {
            trackOtpChannel(this@OnboardAtmPinActivity, "sms")
            otpChannel = "SMS"
            navigateToOtp()
          },
          negativeListener = {
            trackOtpChannel(this, "email")
            otpChannel = "Email"
            navigateToOtp()
          },
          dismissListener = {
            finish()
          }
      ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
      // The page_load event is logged only when the channel sheet is actually shown.
      AnalyticsTracker.logEvent(this, "track_event", mapOf(
          Pair("event_category", "atm_pin"),
          Pair("event_action", "page_load"),
          Pair("event_label", "atm_pin_setting")
          ))
    } else {
      otpChannel = "SMS"
      navigateToOtp()
    }
  }

  private fun navigateToOtp() {
    // The email address is passed only for the email channel; SMS always gets an empty one.
    val otpEmail = if (otpChannel == "Email") email else ""
    // Falls back to an empty card id when no card was passed in.
    onboardRouter.openWebLink(this, otpChannel, otpEmail, cardInfo?.cardId ?: "")
  }

  override fun observeViewModel() {
    observe(viewModel.emailNotiResponse, this) { response ->
      handleResponse(
          response,
          configDialog = {
            it.onPositiveClicked = {
              finish()
            }
          },
          onSuccess = {
            dismissLoadingView()
            if (it.status == "0000") {
              // Only emailStatus "2" keeps the address. For example, emailStatus "1" with an
              // address still yields "", so initComponent goes straight to SMS. A status other
              // than "0000" only dismisses the loading view.
              email = if (it.emailStatus == "2") it.email ?: "" else ""
              // Users logged in by PIN go directly to the channel step. Others verify first and
              // resume in onActivityResult under request 1300.
              if (prefs.isLoginByPin) {
                initComponent()
              } else {
                startActivityForResult(pinVerifier.buildSettingsIntent(
                    this,
                    isRegister = true
                ), 1300)
              }
            }
          }
      )
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Dispatch checks the result code first. OK continues by request code, CANCELED always closes
    // the screen, and any other result closes only for request 1300.
    when (resultCode) {
      RESULT_OK -> when (requestCode) {
        1300 -> initComponent()
        1301 -> {
          val response = data?.getParcelableExtra<ChangeATMPinResponse>(
              "EXTRA_CHANGE_ATM_PIN_RESPONSE")
          // A missing response or card gives empty strings, so the slip is still built; cardImage
          // and transactionDate may stay null.
          val slip = ChangeATMPinReceiptDisplay(
              refCode = response?.refCode ?: "",
              cardNo = cardInfo?.cardNumber ?: "",
              cardName = cardInfo?.cardName ?: "",
              cardType = cardInfo?.cardType ?: "",
              cardImage = cardInfo?.imageUrl,
              transactionDate = response?.transactionData
          )
          // The activate-card flag is forwarded unchanged, so the receipt screen sees the same
          // flow as this one.
          val isOnboardAtmPinFlow = intent.getBooleanExtra("EXTRA_IS_ACTIVATE_CARD_FLOW", false)
          startActivity(
              Intent(this, ATMPinReceiptActivity::class.java).apply {
                putExtra("EXTRA_SLIP_INFORMATION", slip)
                putExtra("EXTRA_IS_ACTIVATE_CARD_FLOW", isOnboardAtmPinFlow)
              })
          finish()
        }
      }
      RESULT_CANCELED -> finish()
      else -> when (requestCode) {
        1300 -> finish()
      }
    }
  }
}
