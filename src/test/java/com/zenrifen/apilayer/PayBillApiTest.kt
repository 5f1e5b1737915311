/*
 * Pays a card bill from the customer's partner bank account after an OTP. It reads the partner
 * account, asks for an OTP to pay 1000.00 and gets the identity data needed for the payment. It
 * then shows that a wrong code moves no money, while the right code lowers what the card owes and
 * the account's available amount. A second test checks that a counter payment code carries the
 * card number and the amount.
 */
package com.zenrifen.apilayer

import com.zenrifen.apilayer.repository.ktb.ConfirmPayBillByKtbRequest
import com.zenrifen.apilayer.repository.ktb.KtbCheckRequest
import com.zenrifen.apilayer.repository.ktb.KtbDashBoardRequest
import com.zenrifen.apilayer.repository.paybill.GetCodeRequst
import com.zenrifen.apilayer.repository.paybill.PayBillByKtbRequst
import com.zenrifen.apilayer.usecase.ktb.ConfirmPayBillByKtbUseCase
import com.zenrifen.apilayer.usecase.ktb.KtbCheckUseCase
import com.zenrifen.apilayer.usecase.ktb.KtbDashBoardUseCase
import com.zenrifen.apilayer.usecase.paybill.GetCodeUseCase
import com.zenrifen.apilayer.usecase.paybill.PayBillByKtbUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import stubs.bank.BankServer
import java.math.BigDecimal

class PayBillApiTest : ApiLayerServerTest() {

    @Test
    fun aBillPaidFromThePartnerAccountAfterItsOtpMovesTheMoney() {
        val card = customer.cards.first()
        val owed = card.balance
        val dashboard = get<KtbDashBoardUseCase>()
        val account = dashboard.await(KtbDashBoardRequest()).success().result!!.accountList!!.single()
        // The view model must keep the account's formatted number.
        val view = account.toViewModel()
        assertEquals(account.accountNoFormat, view.accountNoFormat)

        val otp = get<ConfirmPayBillByKtbUseCase>()
            .await(ConfirmPayBillByKtbRequest(account.accountNo, card.number, "FULL", "1000.00")).success()
        // Gets the identity type and correlation id that the payment request must carry.
        val check = get<KtbCheckUseCase>().await(KtbCheckRequest(true)).success().result!!
        val pay = get<PayBillByKtbUseCase>()
        val wrongCode = if (BankServer.otp(otp.otpRefNo) == "000000") "111111" else "000000"
        // Builds the payment request with only the code changing, so the wrong and the right
        // attempts share the same references.
        val request = { code: String? -> PayBillByKtbRequst(code, otp.otpRefNo, otp.otpSystemRefNo, check.identityType, check.correlationID, false) }
        assertEquals("CCOTP00011", pay.await(request(wrongCode)).retMsgCode())
        // A wrong code leaves what the card owes unchanged.
        assertEquals(owed, card.balance)

        val paid = pay.await(request(BankServer.otp(otp.otpRefNo))).success()
        // The amount is a double, compared with zero tolerance.
        assertEquals(1000.0, paid.amount!!, 0.0)
        // What is owed drops by exactly 1000.00.
        assertEquals(owed.subtract(BigDecimal("1000.00")), card.balance)
        // The partner account must show 49000.00 available after the payment.
        assertEquals("49000.00", dashboard.await(KtbDashBoardRequest()).success().result!!.accountList!!.single().accountAvailable)
    }

    @Test
    fun aCounterCodeCarriesTheCardAndAmount() {
        val card = customer.cards.first()
        val code = get<GetCodeUseCase>().await(GetCodeRequst("P1", card.number, 2345.05)).success()
        // The barcode holds the card number and ends with the amount without its decimal point, so
        // 2345.05 appears as "234505".
        assertTrue(code.barCode!!.contains(card.number) && code.barCode!!.endsWith("234505"))
        assertEquals(2345.05, code.amountPayReturn!!, 0.0)
    }
}
