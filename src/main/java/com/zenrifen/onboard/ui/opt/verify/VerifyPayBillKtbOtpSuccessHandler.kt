/*
 * Turns a Ktb bill payment response into a PayBillSummary, publishes it to payBillResult as
 * Response.Success, and returns the raw response as FormData.
 */
package com.zenrifen.onboard.ui.opt.verify

import app.model.otp.PayBillSummary
import com.zenrifen.apilayer.repository.paybill.PayBillByKtbResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class VerifyPayBillKtbOtpSuccessHandler(
    private val viewModel: KtbPayBillViewModel,
) : Function1<PayBillByKtbResponse?, Any> {

    override fun invoke(data: PayBillByKtbResponse?): Any {
        // All eight fields read here must be non-null, because the first null one throws at its !!
        // before anything is published. Note that refCode is carried over as referenceCode.
        data?.let { it ->
            val payBillSummary = PayBillSummary(
                accountNoFormat = it.accountNoFormat!!,
                amount = it.amount!!,
                cardType = it.cardType!!,
                companyName = it.companyName!!,
                creditNoFormat = it.creditNoFormat!!,
                transactionTime = it.transactionTime!!,
                transactionType = it.transactionType!!,
                referenceCode = it.refCode!!
            )
            // Observers of payBillResult receive the summary, not the raw response.
            viewModel.payBillResult.value = Response.Success(payBillSummary)
        }
        return data as FormData
    }
}
