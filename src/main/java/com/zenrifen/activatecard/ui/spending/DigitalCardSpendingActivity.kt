/*
 * Lets the user pick digital spending groups for a selected card and then activates the card,
 * using the card and OTP verification result read from the launching intent. Sliding the next
 * button sends the three toggle states as spending settings. Only when that request succeeds is
 * the activation request sent, and its success opens the dashboard. Both requests reuse the two
 * values stored in setUpViews. Any failure from either request goes through one error handler that
 * shows a bottom sheet.
 */
package com.zenrifen.activatecard.ui.spending

import app.activate.BaseActivateActivity as BaseActivateCardActivity
import com.zenrifen.activatecard.databinding.ActivityDigitalCardSpendingBinding
import com.zenrifen.activatecard.ui.spending.ActivateCardSpendingViewModel as DigitalCardSpendingViewModel
import com.zenrifen.apilayer.repository.card.DigitalSpendingSettingGroup
import com.zenrifen.app.R
import com.zenrifen.core.ui.ErrorBottomSheetFragment
import app.card.otp.CardActiveVerifyOtpResponseDisplay
import app.card.CardInfo2 as CardListDisplay
import com.zenrifen.core.util.hide as gone
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.formatAmount as formatWithCurrency
import com.zenrifen.core.router.DashboardRouter
import com.zenrifen.core.state.stateHandler
import com.zenrifen.networks.model.Failure
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DigitalCardSpendingActivity : BaseActivateCardActivity<ActivityDigitalCardSpendingBinding>() {

    private val viewModel: DigitalCardSpendingViewModel by viewModel()

    private val dashboardRouter: DashboardRouter by inject()

    private var currentSelectedCard: CardListDisplay? = null
    /**
     * Both stay null if the intent lacks the matching extra, and are then passed on as null to
     * both view model calls.
     */
    private var otpVerifyResponse: CardActiveVerifyOtpResponseDisplay? = null

    override fun getViewBinding() = ActivityDigitalCardSpendingBinding.inflate(layoutInflater)

    override fun setUpViews() {

        currentSelectedCard = intent.getParcelableExtra("EXTRA_SELECTED_CARD")
        otpVerifyResponse = intent.getParcelableExtra("EXTRA_OTP_VERIFY_RESPONSE")

        with(binding) {

            // Sliding starts a two-step chain: the settings request here, then activation from the
            // observer of its result.
            btnNext.setOnSlide { setDigitalSpendingRequest() }
            currentSelectedCard?.let { selectedCard ->

                with(layoutCardInfo) {

                    ivCardArtwork.loadImage(selectedCard.artworkUrl)
                    tvCardNumber.text = selectedCard.cardNumber
                    // A limit that is missing or not numeric leaves the amount text null instead
                    // of throwing.
                    tvCardAmount.text = selectedCard.creditLimit?.toDoubleOrNull()?.formatWithCurrency()
                    layoutPoints.gone()
                }
            }
        }
    }

    override fun observeViewModel() {

        // Activation waits for this success, so it runs only after the spending settings were
        // accepted.
        viewModel.spendingSettingResult.observe(this) { result ->
            stateHandler(
                result,
                onSuccess = { digitalActiveRequest() },
                onError = { handleError(failure = it) }
            )
        }

        viewModel.digitalActiveResult.observe(this) { result ->
            stateHandler(
                result,
                onSuccess = { dashboardRouter.openDashboard(this) },
                onError = { handleError(failure = it) }
            )
        }
    }

    private fun setDigitalSpendingRequest() {
        viewModel.setDigitalSpendingSetting(
            card = currentSelectedCard,
            otpVerifyResponse = otpVerifyResponse,
            groups = getGroupSpending()
        )
    }

    private fun getGroupSpending(): List<DigitalSpendingSettingGroup> = with(binding) {
        // Toggles and codes pair by position, so the first toggle gives group CNP with its checked
        // state as maxLimit. zip stops at the shorter list, so a toggle added without a matching
        // code would be dropped silently.
        listOf(toggleCardNotPresent, toggleCreditLimitRecurring, togglelayoutCreditLimitQr)
            .zip(SPENDING_GROUP_CODES) { toggle, groupCode ->
                DigitalSpendingSettingGroup(authorizeGroup = groupCode, maxLimit = toggle.isChecked)
            }
    }

    private fun digitalActiveRequest() {
        viewModel.digitalActive(
            card = currentSelectedCard,
            otpVerifyResponse = otpVerifyResponse
        )
    }

    private fun handleError(failure: Failure) {
        when (failure) {
            is Failure.ServerError -> {

                // A missing formData or code falls through to the general server message. Only
                // this one code gets the dialog that closes the screen.
                if (failure.formData?.retMsgCode.orEmpty() == "GEN0128") {
                    showErrorDialogAndCloseActivity(title = getString(R.string.AC_046))
                }
                else showCommonError(failure.formData?.retMessage.orEmpty())
            }
            else -> showCommonError(failure.message.orEmpty())
        }
    }

    private fun showErrorDialogAndCloseActivity(
        title: String,
        subTitle: String? = null,
        positiveText: String = getString(R.string.AC_016)
    ) {

        // Not cancelable, so the user can leave only by the positive button, which finishes the
        // activity.
        ErrorBottomSheetFragment(
            title = title,
            subTitle = subTitle,
            positiveText = positiveText,
            positiveListener = { finish() }
        ).apply { isCancelable = false }.show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
    }

    private fun showCommonError(message: String) {

        // Unlike the closing dialog, no positive listener is passed here and cancelability is left
        // unchanged.
        ErrorBottomSheetFragment(
            title = message,
            positiveText = getString(R.string.COMM_02),
        ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
    }

    companion object {
        /**
         * Order must match the toggle list in getGroupSpending, since the pairing is purely
         * positional.
         */
        private val SPENDING_GROUP_CODES = listOf("CNP", "CTL", "QRT")
    }
}
