/*
 * Walks through a cash withdrawal. It reads the withdrawal config to pick a bank, checks and adds
 * a destination account, withdraws to it, and then tries a cash installment larger than the
 * available credit. The amount checks read the shared customer card before and after the calls, so
 * they expect the fixture to track the server's balance. A second test clears the session id to
 * see how a server rejection turns into a failure.
 */
package com.zenrifen.apilayer

import com.zenrifen.apilayer.repository.cw.CWAddAccountRequest
import com.zenrifen.apilayer.repository.cw.CWGetAccountRequest
import com.zenrifen.apilayer.repository.cw.CashInstallmentRequest
import com.zenrifen.apilayer.repository.cw.CashWithdrawalRequest
import com.zenrifen.apilayer.repository.cw.CheckAccountStatusRequest
import com.zenrifen.apilayer.repository.cw.GetCWConfigRequest
import com.zenrifen.apilayer.usecase.cw.CWAddAccountUseCase
import com.zenrifen.apilayer.usecase.cw.CWGetAccountUseCase
import com.zenrifen.apilayer.usecase.cw.CashInstallmentUseCase
import com.zenrifen.apilayer.usecase.cw.CashWithdrawalUseCase
import com.zenrifen.apilayer.usecase.cw.CheckAccountStatusUseCase
import com.zenrifen.apilayer.usecase.cw.GetCWConfigUseCase
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.component.get
import java.math.BigDecimal

class CashWithdrawalApiTest : ApiLayerServerTest() {
    /**
     * A getter, so every read goes back to customer.cards.first() and does not keep one captured
     * object.
     */
    private val card get() = customer.cards.first()

    @Test
    fun anAddedAccountListsDecryptedAndReceivesAWithdrawalChargedToTheCard() {
        val config = get<GetCWConfigUseCase>().await(GetCWConfigRequest(card.kind)).success()
        // Bank code "002" must appear in the config list, and its value is passed on to the
        // add-account, withdrawal and installment requests.
        val bank = config.bankCodeList!!.first { it.bankCode == "002" }
        val status = get<CheckAccountStatusUseCase>()
            .await(CheckAccountStatusRequest("1112223334", "SAVINGS", bank.bankCode!!, card.number)).success()
        assertEquals("0000", status.status)
        get<CWAddAccountUseCase>().await(CWAddAccountRequest("1112223334", "SAVINGS", "002", card.number, bank.value!!)).success()
        val accounts = get<CWGetAccountUseCase>().await(CWGetAccountRequest()).success().result!!.accounts!!
        // The account just added is expected last in the account list.
        assertEquals("1112223334", accounts.last().accountNo)

        val owed = card.balance
        // The expiry is split at the slash into month and then year, because the requests take
        // them as separate fields.
        val (month, year) = card.expiry.split("/")
        val withdrawal = get<CashWithdrawalUseCase>().await(
            CashWithdrawalRequest("1112223334", "002", card.number, "5000", year, bank.value!!, "ORDER1", month, verifiedOtp("CASHWITHDRAWAL"))
        ).success()
        assertEquals("0000", withdrawal.status)
        // What is owed rises by exactly the amount withdrawn, so a balance of 1000 becomes 6000.
        assertEquals(owed.add(BigDecimal("5000")), card.balance)

        // One unit more than the card's available credit, so the installment must be refused.
        val tooMuch = card.available().add(BigDecimal.ONE).toPlainString()
        val refused = get<CashInstallmentUseCase>().await(
            CashInstallmentRequest(card.number, "1112223334", "002", "6", tooMuch, year, month, bank.value!!, "ORDER2", 6.0, verifiedOtp("CASHINSTALLMENT"))
        )
        assertEquals("CC00090112", refused.retMsgCode())
    }

    @Test
    fun aCallWithoutALiveSessionFailsWithTheHttpStatusAndTheServerCode() {
        // With an empty session id the call must fail; the failure's message carries the HTTP
        // status and its formData carries the server's return code.
        bed.prefs.sessionId = ""
        // The casts throw, and so fail the test, if the result is not an error holding a server
        // failure.
        val failure = (get<CWGetAccountUseCase>().await(CWGetAccountRequest()) as Result.Error).failure as Failure.ServerError
        assertEquals("403", failure.message)
        assertEquals("161005", failure.formData?.retMsgCode)
    }
}
