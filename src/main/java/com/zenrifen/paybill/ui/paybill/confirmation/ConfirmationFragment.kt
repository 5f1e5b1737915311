/*
 * Shows the confirmation step of a bill payment. It reads the selected account, card and amount
 * from its arguments, fills the views, and asks the shared view model to confirm the payment when
 * the slider is slid. A confirm result hands the card detail and the card to the navigator, but
 * only while the view model's submitting flag is set. An error result only logs an analytics
 * event. A later activity result with request code 1203 goes either to the success screen or to
 * the summary screen, code 99 closes the activity, and any other result resets the slider.
 */
package com.zenrifen.paybill.ui.paybill.confirmation

import app.account.AccountDisplayModel
import app.account.ConfirmedAmount
import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.formatAmount
import com.zenrifen.core.util.loadImage
import com.zenrifen.paybill.base.PayBillBaseFragment
import com.zenrifen.paybill.ui.paybill.PayBillActivity
import com.zenrifen.paybill.ui.paybill.PayBillViewModel
import com.zenrifen.paybill.ui.summary.PayBillSummaryActivity
import databinding.FragmentConfirmationBinding
import lifecycle.observeData
import app.model.otp.PayBillSummary
import app.navigation2.AppNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ConfirmationFragment : PayBillBaseFragment<ViewBinding>() {

    /**
     * sharedViewModel scopes the view model to the host activity, so confirmResult and submitting
     * are shared with the activity's other fragments.
     */
    private val viewModel by sharedViewModel<PayBillViewModel>()
    /**
     * These three are assigned only in onViewCreated when arguments exist; reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var account: AccountDisplayModel
    private lateinit var card: CardInfo2
    private lateinit var confirmedAmount: ConfirmedAmount

    private val billHandler by inject<AppNavigator>()

    override fun createBinding(): ViewBinding {
        return FragmentConfirmationBinding.inflate(layoutInflater)
    }

    override fun observeViewModel() {
        viewModel.confirmResult.observeData(this) {
            handleFragmentResponse(it, onError = {
                requireContext().run {
                    AnalyticsTracker.trackEvent(
                        this,
                        "track_event",
                        mapOf(
                            "event_category" to "pay_bill",
                            "event_action" to "page_load",
                            "event_label" to "pay_bill_unsuccess"
                        )
                    )
                }
                false
            }) { cardDetail ->
                hideLoading()
                // onViewCreated clears this flag, so a result delivered to a freshly created view
                // does not open the account screen unless the flag has been set again since.
                if (viewModel.submitting) {
                    billHandler.openAccount(
                        requireActivity(),
                        cardDetail,
                        card
                    )
                }
            }
        }
    }

    override fun hideLoading() {
        // The type check lets this fragment sit in another host without crashing; there nothing is
        // dismissed.
        if (activity is PayBillActivity) {
            (activity as PayBillActivity).dismissLoadingView()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1203) {
            data?.extras?.let {
                // getBoolean returns false when the key is absent, so a missing flag takes the
                // summary path.
                if (it.getBoolean("EXTRA_PAY_BILL_OTP_EXCEED")) {
                    // Unlike hideLoading, this cast is unchecked and throws ClassCastException if
                    // the host is not PayBillActivity.
                    val activity = activity as PayBillActivity
                    activity.successNavigator.openSuccess(activity)
                } else {

                    // When the exceed flag is false, the response extra must be present, or the !!
                    // throws a NullPointerException.
                    val response =
                        it.getParcelable<PayBillSummary>("EXTRA_PAY_BILL_KTB_RESPONSE")!!
                    val intent = Intent(
                        requireContext(),
                        PayBillSummaryActivity::class.java
                    ).putExtras(Bundle().apply {
                        putParcelable(
                            "EXTRA_PAY_BILL_SUMMARY",
                            response
                        )
                        putParcelable("EXTRA_CARD_LIST_SELECTED", card)
                    })
                    startActivity(intent)
                }
            }
        } else if (resultCode == 99) {
            requireActivity().finish()
        } else {
            (binding as FragmentConfirmationBinding).btnConfirm.resetSlider()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With null arguments the views stay unfilled and the slider has no action, but submitting
        // is still cleared below.
        arguments?.let {
            account = it.getParcelable("extra_selected_account")!!
            card = it.getParcelable("extra_selected_card")!!
            confirmedAmount = it.getParcelable("extra_selected_amount")!!

            (binding as FragmentConfirmationBinding).apply {
                ivAccount.loadImage(account.imageInfo?.imgUrl)
                tvAccountName.text = account.holderName
                // A null cardNoMask sets the text to null, leaving the field empty.
                tvAccountNumber.text = account.cardNoMask?.let { number -> FormatUtils.maskNumber(number) }
                ivCard.loadImage(card.imageUrl)
                tvCardNumber.text = card.cardNoMask?.let { number -> FormatUtils.maskNumber(number) }
                tvCardName.text = card.cardName
                lvAccountType.setValue(account.accountType)
                lvAccountNumber.setValue(account.cardNoMask?.let { number -> FormatUtils.maskNumber(number) })
                lvAmount.setValue(confirmedAmount.amount.formatAmount().toString())
                // The confirm outcome does not return here; it arrives through the confirmResult
                // observer.
                btnConfirm.onSlided = {
                    viewModel.confirmPayBill(card, account, confirmedAmount)
                }
            }
        }
        viewModel.submitting = false
    }

    override fun onStart() {
        super.onStart()

        // The null check skips logging when the fragment is not attached to a context.
        context?.let { ScreenViewTracker.logScreenView(it, R.string.pay_bills, R.string.pay_bills_ktb_confirm) }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
