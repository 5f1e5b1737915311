/*
 * Turns a card, account and confirmed amount into a pay-bill request and publishes the outcome as
 * LiveData. confirmResult moves to Loading, then to Error or to Success carrying an OtpResponse
 * copied from the reply. amount is the value the activity watches to open the confirmation screen.
 */
package com.zenrifen.paybill.ui.paybill

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.account.AccountDisplayModel
import app.account.ConfirmedAmount
import app.card.CardInfo2
import app.model.otp.OtpResponse

import com.zenrifen.apilayer.repository.ktb.ConfirmPayBillByKtbRequest
import com.zenrifen.apilayer.usecase.ktb.ConfirmPayBillByKtbUseCase
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

import org.koin.core.component.KoinComponent

class PayBillViewModel (
    private val payBillUseCase: ConfirmPayBillByKtbUseCase
) : ViewModel(), KoinComponent {

    val confirmResult = MutableLiveData<Response<OtpResponse>>()
    val amount = MutableLiveData<ConfirmedAmount>()

    var submitting: Boolean = false

    fun confirmPayBill(card: CardInfo2, account: AccountDisplayModel, confirmedAmount: ConfirmedAmount) {
        submitting = true
        // The amount is sent as text through toString, and its type is passed separately.
        val request = ConfirmPayBillByKtbRequest(
            conAcNo = account.accountNo,
            cardNo = card.cardNo,
            payAmtType = confirmedAmount.type,
            payAmt = confirmedAmount.amount.toString()
        )

        // Loading is set before the call, so observers see it even when the callback runs right
        // away.
        confirmResult.value = Response.Loading
        payBillUseCase(request) {
            it.result(
                {
                    confirmResult.value = Response.Error(it)
                    it
                },
                {
                    // A null success payload posts nothing, which leaves confirmResult at Loading.
                    it?.let {
                        confirmResult.value = Response.Success(OtpResponse(
                            status = it.status,
                            otpRefNo = it.otpRefNo,
                            mobileNo = it.mobileNo,
                            otpSystemRefNo = it.otpSystemRefNo,
                            cardNoMask = it.cardNoMask
                        ))
                    }
                    // Each branch returns its value to result as the lambda's last expression.
                    it as FormData?
                }
            )
        }
    }
}
