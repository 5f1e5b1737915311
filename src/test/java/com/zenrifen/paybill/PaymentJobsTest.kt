/*
 * Calls the payment view models directly against the BankServer stub, without screens. Each model
 * is built with Koin's get() for its dependencies. answer polls the main looper until a result
 * LiveData holds a non-Loading Response. data and refusal then unwrap either the success value or
 * the server's retMsgCode. Before a LiveData is reused it is reset to null, so answer waits for
 * the new reply instead of returning the old one.
 */
package com.zenrifen.paybill

import android.os.Looper
import androidx.lifecycle.LiveData
import app.account.ConfirmedAmount
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.topup.CreditTopUpRequest
import com.zenrifen.apilayer.success
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.paybill.ui.account.AccountViewModel
import com.zenrifen.paybill.ui.paybill.PayBillViewModel
import com.zenrifen.paybill.ui.scanpay.ScanPayViewModel
import com.zenrifen.qrpay.ui.scanner.QrPayScanViewModel
import com.zenrifen.topup.ui.input.ConfirmTopUpResultHandler
import com.zenrifen.topup.ui.input.TopUpInputViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Shadows.shadowOf
import stubs.bank.BankServer
import java.math.BigDecimal

/** PBL-03/05, TOP-02 and QRP-05: the payment view models' refusals and amounts against the bank server (a bill paid after its OTP: PayBillScreenTest). */
class PaymentJobsTest : ApiLayerServerTest() {
    private val platinum = "4550123412341234"

    /**
     * Polls every 5 ms for up to 10 s, idling the main looper so posted values arrive. It throws
     * if the value is still null. A value still Loading at the deadline is returned as is, and
     * data or refusal then fails its cast.
     */
    private fun <T> LiveData<Response<T>>.answer(): Response<T> {
        val deadline = System.currentTimeMillis() + 10_000
        while ((value == null || value == Response.Loading) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return value ?: throw AssertionError("no answer")
    }

    private fun <T> Response<T>.data(): T = (this as Response.Success).value

    /**
     * Fails unless the response is an Error carrying a ServerError. It returns the form's
     * retMsgCode, or null when there is no form data.
     */
    private fun Response<*>.refusal(): String? =
        ((this as Response.Error).failure as Failure.ServerError).formData?.retMsgCode

    @Test
    fun aBillMayNotBePaidWithMoreThanTheCardOwes() {
        val accounts = AccountViewModel(get(), get())
        accounts.getAccount()
        val account = accounts.accountsLiveData.answer().data().single()
        val pay = PayBillViewModel(get())
        // An amount of 999,999 is far above what the card owes, and the bank refuses it with
        // PAY00001.
        pay.confirmPayBill(serverCard(platinum), account, ConfirmedAmount(999_999.0, "OTHER"))
        assertEquals("PAY00001", pay.confirmResult.answer().refusal())
    }

    @Test
    fun aCounterCodeIsMadeForTheCardAndItsBillIsRead() {
        val scan = ScanPayViewModel(get(), get())
        scan.getCardInfo(serverCard(platinum))
        // The bill read for the card must equal the bank's balance for it, within 0.001.
        assertEquals(customer.card(platinum).balance.toDouble(), scan.cardInfoResult.answer().data().result!!.outstandingDebt!!, 0.001)

        scan.getCode(serverCard(platinum), 1500.0)
        val code = scan.codeResult.answer().data()
        // An amount of 1500.0 ends the code in "\r150000", the amount in hundredths. An amount of
        // 0.0 gives "\r0", the code without an amount.
        assertTrue(code.barCode!!.endsWith("\r150000"))
        // The "other amount" choice asks for a code without an amount.
        scan.getCode(serverCard(platinum), 0.0)
        assertTrue(scan.codeResult.answer().data().barCode!!.endsWith("\r0"))
    }

    @Test
    fun aTopUpChargesTheCardTheAmountFeeAndVatAndFillsTheWallet() {
        val topUp = TopUpInputViewModel(get(), get())
        topUp.getAccountInquiry(platinum)
        val wallet = topUp.accountInquiryLiveData.answer().data()
        assertTrue(wallet.creditSegment!!.contains("300"))

        val card = customer.card(platinum)
        val owed = card.balance
        // The use case is invoked directly, and its result is routed through
        // ConfirmTopUpResultHandler(topUp), from which creditTopUpLiveData is then read.
        topUp.creditTopUpUseCase.invoke(CreditTopUpRequest(platinum, 300)) { ConfirmTopUpResultHandler(topUp)(it) }
        assertEquals("0000", topUp.creditTopUpLiveData.answer().data().respCode)
        // Topping up 300 raises the card's balance by 310.70, the amount with its fee and VAT as
        // the test name states.
        assertEquals(owed.add(BigDecimal("310.70")), card.balance)

        topUp.creditTopUpLiveData.value = null
        topUp.creditTopUpUseCase.invoke(CreditTopUpRequest(platinum, 50)) { ConfirmTopUpResultHandler(topUp)(it) }
        // A top-up of 50 is refused with TOP00001.
        assertEquals("TOP00001", topUp.creditTopUpLiveData.answer().refusal())
    }

    @Test
    fun aShownCodeReadForMoreThanTheNoPinLimitIsPaidOnceTheAppPinConfirmsItOrDeclined() {
        // The UnionPay card the my-QR tab shows, as the server lists it.
        val unionPay = serverCards().first { it.cardBrand == "unionpay" }
        val card = customer.card(unionPay.cardNo!!)
        val owed = card.balance
        val scan = QrPayScanViewModel(get(), get(), get())
        scan.generateQRCode(unionPay.cardId!!, unionPay.expiryDate!!)
        // The shown code's single wrapper value is what the shop reads. For 2500 the bank answers
        // ADDITIONAL, and the status check reports the same.
        val shown = scan.qrGenResult.answer().data().emvCpqrcPayload!!.wrapper.single().value
        assertEquals("ADDITIONAL", BankServer.shopReads(shown, "2500"))
        scan.checkQRTransactionStatus()
        assertEquals("ADDITIONAL", scan.qrCheckStatusResult.answer().data().tranStatus)

        // A wrong PIN is refused. The customer's PIN confirms the payment, which charges 2500.00,
        // and the status check then reads SUCCESS.
        scan.qrVerifyPin("111111", scan.referenceId, "CONTINUING")
        assertEquals("CCUAE00022", scan.qrVerifyPinResult.answer().refusal())
        scan.qrVerifyPin(customer.pin, scan.referenceId, "CONTINUING")
        assertEquals("CONFIRMED", scan.qrVerifyPinResult.answer().data().status)
        assertEquals(owed.add(BigDecimal("2500.00")), card.balance)
        scan.qrCheckStatusResult.value = null
        scan.checkQRTransactionStatus()
        val paid = scan.qrCheckStatusResult.answer().data()
        assertEquals("SUCCESS", paid.tranStatus)
        assertEquals("2500.00", paid.amount)

        scan.qrGenResult.value = null
        scan.generateQRCode(unionPay.cardId!!, unionPay.expiryDate!!)
        // A second code, read for 2000 and rejected with an empty PIN, leaves the balance with
        // only the first charge.
        assertEquals("ADDITIONAL", BankServer.shopReads(scan.qrGenResult.answer().data().referenceId!!, "2000"))
        scan.qrVerifyPinResult.value = null
        scan.qrVerifyPin("", scan.referenceId, "REJECTED")
        assertEquals("REJECTED", scan.qrVerifyPinResult.answer().data().status)
        assertEquals(owed.add(BigDecimal("2500.00")), card.balance)
    }
}
