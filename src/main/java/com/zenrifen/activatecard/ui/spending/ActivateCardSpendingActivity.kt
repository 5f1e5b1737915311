/*
 * Lets the user set the card-not-present and QR spending groups during card activation, then sends
 * them through one of two view-model calls. setUpViews reads the card, the OTP verify response and
 * the success display from the intent extras, and a non-null OTP response switches the screen to
 * the digital-spending path. Each save result is observed separately: an accepted status opens the
 * next screen, and anything else shows an error sheet. handleFailure picks the error sheet to show
 * from the failure type and its message code.
 */
package com.zenrifen.activatecard.ui.spending

import android.content.Intent
import app.activate.BaseActivateActivity
import app.card.CardInfo2 as CardInfo
import app.card.otp.CardActiveVerifyOtpResponseDisplay
import app.model.slider.ActivateCardSuccessDisplay
import app.navigation2.ShareNavigator
import app.ui.binding.ActivateCardSpendingBinding
import com.zenrifen.activatecard.ui.input.ActivateCardInputActivity
import com.zenrifen.activatecard.ui.onboard.OnboardRequestPhysicalCardActivity
import com.zenrifen.activatecard.ui.success.ActivateCardSuccessActivity
import com.zenrifen.apilayer.repository.card.DigitalSpendingSettingGroup
import com.zenrifen.apilayer.repository.card.DigitalSpendingSettingRequest
import com.zenrifen.apilayer.repository.card.UpdateSpendingControlDetail
import com.zenrifen.apilayer.repository.card.UpdateSpendingControlRequest
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.ui.ErrorBottomSheetFragment
import com.zenrifen.core.util.formatAmount
import com.zenrifen.core.util.hide
import com.zenrifen.core.extension.stripCommas as immutableCords
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.debouncedTapListener as setOnClickDebounceOnceListener
import com.zenrifen.networks.model.Failure
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * All three extras are nullable, so every step that uses them checks for null first or skips the
 * work.
 */
class ActivateCardSpendingActivity : BaseActivateActivity<ActivateCardSpendingBinding>() {

  private var selectedCard: CardInfo? = null
  private var otpVerifyResponse: CardActiveVerifyOtpResponseDisplay? = null
  private var activeSuccessDisplay: ActivateCardSuccessDisplay? = null

  /**
   * Set once in setUpViews and never reset. It chooses the button label and which request
   * submitSpendingSettings builds.
   */
  private var otpVerified: Boolean = false

  private val viewModel: ActivateCardSpendingViewModel by viewModel()

  val dashboardRouter: ShareNavigator by inject()

  override fun setUpViews() {
    super.setUpViews()
    // The keys must match the ones IntentFactory.create writes, or the fields stay null.
    selectedCard = intent.getParcelableExtra("EXTRA_SELECTED_CARD")
    otpVerifyResponse = intent.getParcelableExtra("EXTRA_OTP_VERIFY_RESPONSE")
    activeSuccessDisplay = intent.getParcelableExtra("EXTRA_ACTIVE_SUCCESS_DISPLAY")

    if (otpVerifyResponse != null) {
      otpVerified = true
    }

    with(binding) {
      // The listener only starts the request. The result comes back through the observers set up
      // in observeViewModel.
      btnNext.setOnClickDebounceOnceListener {
        submitSpendingSettings()
      }

      selectedCard?.let { card ->
        with(layoutCardInfo) {
          ivCardArtwork.loadImage(card.artworkUrl)
          tvCardName.text = card.cardName
          // The credit limit is parsed from text. A null or non-numeric value leaves the text null
          // instead of throwing.
          tvPoints.text = card.creditLimit?.toDoubleOrNull()?.formatAmount()

          // The points layout is hidden whatever value was just set on it.
          layoutPoints.hide()
        }
      }

      // The label follows the same flag that picks the request path, so the button text always
      // matches the request it sends.
      btnNext.text = getString(if (otpVerified) R.string.ACD_027 else R.string.ACD_045)
    }
  }

  override fun observeViewModel() {
    super.observeViewModel()

    viewModel.spendingSettingResult.observe(this) { response ->
      handleResponse(response = response, onError = {
        handleFailure(it.failure)
        true
      }, onSuccess = { data ->
        if (successStatuses.contains(data.status)) {
          // Navigation needs both the card and the success display. If either extra was missing,
          // an accepted status does nothing visible.
          if (selectedCard != null && activeSuccessDisplay != null) {
            Intent(this@ActivateCardSpendingActivity, OnboardRequestPhysicalCardActivity::class.java).apply {
              putExtra("EXTRA_ACTIVATE_CARD_RESPONSE", activeSuccessDisplay!!)
              putExtra("EXTRA_CARD_LIST_DISPLAY", selectedCard!!)
            }.also {
              startActivity(it)
            }
          }
        } else {
          // A missing retMessage gives an empty message rather than no sheet. For example, status
          // "999" shows this sheet, while "100" navigates.
          showErrorBottomSheet(data.retMessage ?: "")
        }
      })
    }

    viewModel.updateSpendingControlResult.observe(this) { response ->
      handleResponse(response = response, onError = {
        handleFailure(it.failure)
        true
      }, onSuccess = { data ->
        if (successStatuses.contains(data.resetstatus)) {
          if (selectedCard != null && activeSuccessDisplay != null) {
            ActivateCardSuccessActivity.Navigator.createIntent(
              context = this@ActivateCardSpendingActivity,
              activateCardSuccessDisplay = activeSuccessDisplay!!,
              cardInfo = selectedCard!!
            ).also {
              startActivity(it)
            }
          }
        } else {
          showErrorBottomSheet(data.retMessage ?: "")
        }
      })
    }
  }

  private fun submitSpendingSettings() {
    // The verified path sends on/off flags with refAuthToken. The other path sends amount limits
    // keyed only by card number.
    if (otpVerified) {
      val cardNotPresent = DigitalSpendingSettingGroup(
        authorizeGroup = "CNP",
        maxLimit = binding.toggleCardNotPresent.isChecked
      )

      // The QR group is sent alongside the card-not-present group
      val qr = DigitalSpendingSettingGroup(
        authorizeGroup = "QRT",
        maxLimit = binding.togglelayoutCreditLimitQr.isChecked
      )

      val limits = listOf(cardNotPresent, qr)

      // No request is sent if the response is null. A missing card number or token is sent as an
      // empty string.
      otpVerifyResponse?.let { response ->
        val parameters = DigitalSpendingSettingRequest(
          cardNumber = response.cardNumber.orEmpty(),
          refAuthToken = response.refAuthToken.orEmpty(),
          groups = limits
        )

        viewModel.setDigitalSpending(parameters)
      }
    } else {
      val cardNotPresent = UpdateSpendingControlDetail(
        authorizeGroup = "CNP",
        amountLimit = (if (binding.toggleCardNotPresent.isChecked) {
          // When the toggle is on, the daily and one-time limits both carry the credit limit
          // passed through immutableCords; when it is off, both are "0". A null credit limit goes
          // in as an empty string. The number limit is always "999".
          selectedCard?.creditLimit.orEmpty().immutableCords()
        } else "0").toString(),
        numberLimit = "999",
        singleLimit = (if (binding.toggleCardNotPresent.isChecked) {
          selectedCard?.creditLimit.orEmpty().immutableCords()
        } else "0").toString()

      )

      // The QR detail is sent alongside the card-not-present detail
      val qr = UpdateSpendingControlDetail(
        authorizeGroup = "QRT",
        amountLimit = (if (binding.togglelayoutCreditLimitQr.isChecked) {
          // Each group follows only its own toggle. With QR off and card-not-present on, this
          // group gets "0" for both limits while the other gets the credit limit.
          selectedCard?.creditLimit.orEmpty().immutableCords()
        } else "0").toString(),
        numberLimit = "999",
        singleLimit = (if (binding.togglelayoutCreditLimitQr.isChecked) {
          selectedCard?.creditLimit.orEmpty().immutableCords()
        } else "0").toString()

      )


      val limits = listOf(cardNotPresent, qr)

      // With no selected card, nothing is sent and the button appears to do nothing.
      selectedCard?.let { card ->
        val parameters = UpdateSpendingControlRequest(
          cardNumber = card.cardNo.orEmpty(),
          group = limits
        )

        viewModel.updateSpendingControl(parameters)
      }
    }
  }

  override fun getViewBinding(): ActivateCardSpendingBinding {
    return ActivateCardSpendingBinding.inflate(layoutInflater)
  }

  private fun handleFailure(failure: Failure) {
    // Server errors with code "GEN0128" get a dedicated non-cancelable sheet. Other server errors
    // show the server's retMessage, and any other failure shows its own message.
    if (failure is Failure.ServerError) {
      if (failure.formData?.retMsgCode.orEmpty() == "GEN0128") {

        ErrorBottomSheetFragment(
          title = getString(com.zenrifen.app.R.string.AC_046),
          subTitle = null,
          positiveText = getString(com.zenrifen.app.R.string.AC_016),
          positiveListener = {
            dashboardRouter.shareText(
              context = this,
              text = null
            )
          }
        ).apply { isCancelable = false }.show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
      } else {
        showErrorBottomSheet(failure.formData?.retMessage ?: "")
      }
    } else {
      showErrorBottomSheet(failure.message ?: "")
    }
  }

  companion object {
    /**
     * Status checks are exact string matches, so "00" or "0" is not accepted even though "000" and
     * "0000" are.
     */
    private val successStatuses = listOf("000", "100", "0000")

    /** The save that DebounceTouchListener and the online-payments warning call. */
    fun submitSpendingSettings(activity: ActivateCardSpendingActivity) = activity.submitSpendingSettings()
  }

  object IntentFactory {
    /**
     * A null otpVerifyResponse makes the screen take the update-spending-control path. The context
     * is typed as ActivateCardInputActivity, so only that screen can call this.
     */
    fun create(
      context: ActivateCardInputActivity,
      card: CardInfo?,
      otpVerifyResponse: CardActiveVerifyOtpResponseDisplay?,
      activeSuccessDisplay: ActivateCardSuccessDisplay?
    ): Intent {
      return Intent(context, ActivateCardSpendingActivity::class.java).apply {
        putExtra("EXTRA_SELECTED_CARD", card)
        putExtra("EXTRA_OTP_VERIFY_RESPONSE", otpVerifyResponse)
        putExtra("EXTRA_ACTIVE_SUCCESS_DISPLAY", activeSuccessDisplay)
      }
    }
  }
}
