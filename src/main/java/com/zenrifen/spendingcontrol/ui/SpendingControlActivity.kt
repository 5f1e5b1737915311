/*
 * Shows and edits a card's spending limits for two kinds of use, tagged "VIR" and "QRT". A
 * card-info response stores the credit limit and asks the view model for the spending settings of
 * that card number. The spending response rebuilds the shared limits list from those settings,
 * copying the stored credit limit into each entry. It then wires the adapter's input callbacks to
 * onLimitChanged, which edits the matching entry in place. The credit limit must arrive before the
 * spending response, or entries carry the 0.0 default.
 */
package com.zenrifen.spendingcontrol.ui

import com.zenrifen.spendingcontrol.di.SpendingControlModule
import di.DiContainer
import android.os.Bundle
import android.view.MotionEvent
import app.card.CardInfo2 as CardItem
import com.zenrifen.core.base.BaseCardInfoActivity as BaseCardActivity
import com.zenrifen.app.R
import com.zenrifen.core.extension.clearFocusOnOutsideTouch
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.spendingcontrol.ui.adapter.SpendingInfoAdapter
import livedata.observe
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.form.model.SpendingInfoDisplay

class SpendingControlActivity : BaseCardActivity() {

    override val di: DiContainer get() = SpendingControlModule

    /**
     * Falls back to 0.0 when the result or its limit is null; entries built earlier keep whatever
     * value was current when they were built.
     */
    private var creditLimit = 0.0
    /**
     * Cleared and refilled on each spending response, with the VIR entry added before the QRT
     * entry, so onLimitChanged can find them by position.
     */
    private val limits = arrayListOf<SpendingInfoDisplay>()
    private val viewModel by viewModel<SpendingControlViewModel>()

    /**
     * Focus is cleared before normal dispatch, so the touch is still delivered as usual
     * afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        clearFocusOnOutsideTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup cannot continue past this point.
        throw NullPointerException()
    }

    override fun onCardSelected(card: CardItem) {
        super.onCardSelected(card)

        // Handling of the selected card cannot continue past this point.
        throw NullPointerException()
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the base class gets an empty card list and the title is set
        // again each time the screen returns.
        setCardList(arrayListOf(), null)
        val title = getString(R.string.KGTN_015)
        setToolbarTitle(title)
    }

    override fun observeViewModel() {
        // A null card number becomes an empty string, so the spending request is still made.
        observe(viewModel.cardInfoLiveData, this) { response ->
            handleResponse(response,
                onSuccess = {
                    dismissLoadingView()
                    creditLimit = it.result?.creditLimit ?: 0.0
                    viewModel.getSpendingControl(it.result?.cardNo ?: "")
                })
        }

        observe(viewModel.spendingControlLiveData, this) { response ->
            handleResponse(response,
                onSuccess = {
                    dismissLoadingView()
                    if (it.retMessage == "timeout") {
                        showCommonError(getString(R.string.SPDC_055), true)
                    } else {
                        // Clearing first keeps repeated responses from stacking duplicate entries.
                        limits.clear()
                        it.ctlSpending?.let { virtual ->
                            limits.addAll(listOf(
                                SpendingInfoDisplay(
                                    type = "VIR",
                                    singleLimit = virtual.singleLimit,
                                    amountLimit = virtual.amountLimit,
                                    numberLimit = virtual.numberLimit,
                                    creditLimit = creditLimit
                                )
                            ))
                        }
                        // Added after VIR, so with both settings present QRT sits at index 1. If
                        // the virtual settings are null, QRT lands at index 0.
                        it.cnpSpending?.let { qrPay ->
                            limits.addAll(listOf(
                                SpendingInfoDisplay(
                                    type = "QRT",
                                    singleLimit = qrPay.singleLimit,
                                    amountLimit = qrPay.amountLimit,
                                    numberLimit = qrPay.numberLimit,
                                    creditLimit = creditLimit
                                )
                            ))
                        }

                        // The first three callbacks tag edits as VIR and the three Qr callbacks
                        // tag them as QRT, each naming the field changed. Exceeding the credit
                        // limit shows an error that does not close the screen.
                        SpendingInfoAdapter(limits,
                            onSingleLimitInput = { onLimitChanged("VIR",
                                "SINGLE_LIMIT", it) },
                            onAmountLimitInput = { onLimitChanged("VIR",
                                "AMOUNT_LIMIT", it) },
                            onNumberLimitInput = { onLimitChanged("VIR",
                                "NUMBER_LIMIT", it) },
                            onSingleLimitQrInput = { onLimitChanged("QRT",
                                "SINGLE_LIMIT", it) },
                            onAmountLimitQrInput = { onLimitChanged("QRT",
                                "AMOUNT_LIMIT", it) },
                            onNumberLimitQrInput = { onLimitChanged("QRT",
                                "NUMBER_LIMIT", it) },
                            onExceedCreditLimit = {
                                val text = getString(R.string.SPDC_041)
                                showCommonError(text, false)
                            })

                        // A hint is requested only for types actually present in the list.
                        limits.firstOrNull { entry -> entry.type == "VIR" }?.let { entry -> showLimitHint("VIR", entry) }
                        limits.firstOrNull { entry -> entry.type == "QRT" }?.let { entry -> showLimitHint("QRT", entry) }
                    }
                })
        }

        // The reset response only dismisses the loading view and does not reload the limits.
        observe(viewModel.resetSpendingControlLiveData, this) { response ->
            handleResponse(response, onSuccess = {
                dismissLoadingView()
            })
        }
    }

    private fun showLimitHint(cardType: String, spendingInfo: SpendingInfoDisplay) {
        // The text is chosen by the entry's own type rather than the cardType argument.
        val hintContent = if (spendingInfo.type == "VIR") {
            getString(R.string.SPDC_049)
        } else {
            getString(R.string.SPDC_054)
        }
    }

    private fun showCommonError(
        message: String,
        finishOnClose: Boolean = false
    ) {
        val dialog = CustomDialog.newInstance {
            messageText = message
            positiveText = getString(R.string.IMPM_059)
        }
        if (finishOnClose) {
            // Without this listener, closing the dialog only dismisses it.
            dialog.positiveListener = { onBackPressed() }
        }
        dialog.show(supportFragmentManager, "")
    }

    private fun onLimitChanged(
        cardType: String,
        limitType: String,
        value: String
    ) {
        // Anything other than "VIR" maps to index 1, which assumes both entries exist in
        // VIR-then-QRT order. For example, an edit tagged QRT reads limits[1].
        val state = if (cardType == "VIR") limits[0] else limits[1]
        // An unrecognised limitType changes nothing, but the hint below is still refreshed.
        when (limitType) {
            "NUMBER_LIMIT" -> {
                state.numberLimit = value
            }
            "AMOUNT_LIMIT" -> {
                state.amountLimit = value
            }
            "SINGLE_LIMIT" -> {
                state.singleLimit = value
            }
        }
        showLimitHint(if (cardType == "VIR") "VIR" else "QRT", state)
    }
}
