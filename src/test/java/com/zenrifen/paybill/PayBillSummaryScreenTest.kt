package com.zenrifen.paybill

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.card.CardInfo2
import app.model.otp.PayBillSummary
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.ktb.ConfirmPayBillByKtbRequest
import com.zenrifen.apilayer.repository.ktb.KtbDashBoardRequest
import com.zenrifen.apilayer.repository.paybill.PayBillByKtbRequst
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.ktb.ConfirmPayBillByKtbUseCase
import com.zenrifen.apilayer.usecase.ktb.KtbDashBoardUseCase
import com.zenrifen.networks.model.Response
import com.zenrifen.onboard.ui.opt.verify.KtbPayBillViewModel
import com.zenrifen.paybill.ui.summary.PayBillSummaryActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.bank.BankServer

/** PBL-04: once the OTP confirms a bill payment, the summary shows its reference, amount and account. */
class PayBillSummaryScreenTest : ApiLayerServerTest() {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun `PBL-04 the paid bill's summary shows its reference, amount and account`() {
        val platinum = customer.card("4550123412341234")
        val account = get<KtbDashBoardUseCase>().await(KtbDashBoardRequest()).success().result!!.accountList!!.single()
        val sent = get<ConfirmPayBillByKtbUseCase>()
            .await(ConfirmPayBillByKtbRequest(account.accountNo, platinum.number, "FULL", "1000.00")).success()
        // What the OTP screen does with the code typed, and hands back to the confirmation step.
        val otpScreen = KtbPayBillViewModel(get(), get())
        otpScreen.verifyPayBillKtbOtp(PayBillByKtbRequst(BankServer.otp(sent.otpRefNo), sent.otpRefNo, sent.otpSystemRefNo, null, null, false))
        val deadline = System.currentTimeMillis() + 10_000
        while (otpScreen.payBillResult.value !is Response.Success && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
        }
        val paid = (otpScreen.payBillResult.value as Response.Success<PayBillSummary>).value

        // The extras the confirmation step starts the summary with.
        val intent = Intent(RuntimeEnvironment.getApplication(), PayBillSummaryActivity::class.java).putExtras(Bundle().apply {
            putParcelable("EXTRA_PAY_BILL_SUMMARY", paid)
            putParcelable("EXTRA_CARD_LIST_SELECTED", CardInfo2(cardNo = platinum.number))
        })
        val summary = Robolectric.buildActivity(PayBillSummaryActivity::class.java, intent).setup().get()
        val shown = texts(summary.requireViewById(android.R.id.content))
        assertTrue(shown.toString(), shown.any { it.endsWith(paid.referenceCode) })
        assertTrue(shown.toString(), "1,000.00" in shown)
        assertTrue(shown.toString(), "**** ${account.accountNo!!.takeLast(4)}" in shown)
    }
}
