package com.zenrifen.activatecard.ui.spending

import com.zenrifen.activatecard.common.BaseActivateCardActivity
import com.zenrifen.activatecard.databinding.ActivityDigitalCardSpendingBinding
import com.zenrifen.apilayer.repository.card.DigitalSpendingSettingGroup
import com.zenrifen.app.R
import com.zenrifen.core.dialog.ErrorBottomSheetFragment
import com.zenrifen.core.domain.model.cardactive.CardActiveVerifyOtpResponseDisplay
import com.zenrifen.core.domain.model.dashboard.CardListDisplay
import com.zenrifen.core.extension.gone
import com.zenrifen.core.extension.loadImage
import com.zenrifen.core.formatWithCurrency
import com.zenrifen.core.observe
import com.zenrifen.core.router.DashboardRouter
import com.zenrifen.core.state.stateHandler
import com.zenrifen.networks.model.Failure
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DigitalCardSpendingActivity : BaseActivateCardActivity<ActivityDigitalCardSpendingBinding>() {

    private val viewModel: DigitalCardSpendingViewModel by viewModel()

    private val dashboardRouter: DashboardRouter by inject()

    private var currentSelectedCard: CardListDisplay? = null
    private var otpVerifyResponse: CardActiveVerifyOtpResponseDisplay? = null

    override fun getViewBinding() = ActivityDigitalCardSpendingBinding.inflate(layoutInflater)

    override fun setUpViews() {

        // Either extra may be absent. A null card leaves the card info views unfilled, and the
        // nulls are still passed to the view model.
        currentSelectedCard = intent.getParcelableExtra("EXTRA_SELECTED_CARD")
        otpVerifyResponse = intent.getParcelableExtra("EXTRA_OTP_VERIFY_RESPONSE")

        with(binding) {

            btnNext.setOnSlide { setDigitalSpendingRequest() }
            currentSelectedCard?.let { selectedCard ->

                with(layoutCardInfo) {

                    ivCardArtwork.loadImage(imageUrl = selectedCard.cardImageUrl)
                    tvCardNumber.text = selectedCard.cardNumber
                    tvCardAmount.text = selectedCard.amount.formatWithCurrency()
                    layoutPoints.gone()
                }
            }
        }
    }

    override fun observeViewModel() {

        // Activation is sent only after the spending setting succeeds, so a failed setting never
        // activates the card.
        observe(viewModel.digitalSpendingSettingResult) { result ->
            stateHandler(
                result,
                onSuccess = { digitalActiveRequest() },
                onError = { handleError(failure = it) }
            )
        }

        observe(viewModel.digitalActiveResult) { result ->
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
        // Toggles pair with SPENDING_GROUP_CODES by position, so both lists must keep the same
        // order. zip stops at the shorter list, so a missing code drops its toggle without an
        // error.
        listOf(toggleCardNotPresent, toggleCreditLimitRecurring, togglelayoutCreditLimitQr)
            .zip(SPENDING_GROUP_CODES) { toggle, groupCode ->
                DigitalSpendingSettingGroup(groupCode = groupCode, isEnabled = toggle.isChecked)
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

                // Only this return code closes the screen. Any other server error, or a missing
                // formData, shows the common dialog and keeps the screen open for another slide.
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

        // The dialog cannot be dismissed, so its button, which finishes the activity, is the only
        // way out.
        ErrorBottomSheetFragment(
            title = title,
            subTitle = subTitle,
            positiveText = positiveText,
            positiveListener = { finish() }
        ).apply { isCancelable = false }.show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
    }

    private fun showCommonError(message: String) {

        ErrorBottomSheetFragment(
            title = message,
            positiveText = getString(R.string.COMM_02),
        ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
    }

    companion object {
        /**
         * The order must match the toggle list in getGroupSpending; the first code goes with
         * toggleCardNotPresent.
         */
        private val SPENDING_GROUP_CODES = listOf("000", "100", "0000")
    }
}
