/*
 * Checks the card screens against the bank server: how the dashboard groups cards and adds up
 * limits, blocking and favouriting a card, the activation OTP lockout, and the Google Pay OPC
 * lookup. Each test gets its use cases from Koin with get and awaits them one after another. A
 * change made by one call is then read back through a different use case. So the calls within a
 * test depend on their order, and the tests share the customer fixture as the source of expected
 * values.
 */
package com.zenrifen.apilayer

import com.zenrifen.apilayer.repository.card.BlockCardRequest
import com.zenrifen.apilayer.repository.card.FavCardRequest
import com.zenrifen.apilayer.repository.cardactive.CardActiveLockOtpRequest
import com.zenrifen.apilayer.repository.cardactive.CardActiveSendOtpRequest
import com.zenrifen.apilayer.repository.cardactive.CardActiveVerifyOtpRequest
import com.zenrifen.apilayer.repository.dashboard.DashboardCouponRequest
import com.zenrifen.apilayer.repository.dashboard.DashboardRequest
import com.zenrifen.apilayer.repository.googlepay.GetGooglePayOpcRequest
import com.zenrifen.apilayer.usecase.card.BlockCardUseCase
import com.zenrifen.apilayer.usecase.card.FavCardUseCase
import com.zenrifen.apilayer.usecase.cardactive.CardActiveLockOtpUseCase
import com.zenrifen.apilayer.usecase.cardactive.CardActiveSendOtpUseCase
import com.zenrifen.apilayer.usecase.cardactive.CardActiveVerifyOtpUseCase
import com.zenrifen.apilayer.usecase.dashboard.DashboardCouponUseCase
import com.zenrifen.apilayer.usecase.dashboard.GetDashboardUseCase
import com.zenrifen.apilayer.usecase.dashboard.GetMappedDashboardDataUseCase
import com.zenrifen.apilayer.usecase.googlepay.GetGooglePayOpcUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import stubs.bank.BankServer

/** The dashboard and the card menu actions. */
class CardApiTest : ApiLayerServerTest() {
    /**
     * The card number that the block, the activation OTP lockout and the Google Pay lookup all act
     * on.
     */
    private val platinum = "4550123412341234"

    @Test
    fun theDashboardGroupsTheCardsByKindAndFollowsABlockAndAFavourite() {
        val dashboard = get<GetDashboardUseCase>().await(DashboardRequest()).success()
        // Maps each card-type code to the card numbers from all of that type's groups, so the
        // check does not depend on how cards are grouped inside a type; a null list counts as
        // empty.
        val cards = dashboard.cardTypes!!.associate { type -> type.code to type.groups!!.flatMap { it.lists.orEmpty() }.map { it.cardNo } }
        val credits = customer.cards.filter { it.kind == "CREDIT" }
        // Credit cards must come back in the same order as the customer's cards, and the personal
        // loan type holds exactly one account.
        assertEquals(mapOf("credit" to credits.map { it.number }, "personalloan" to listOf("6011555566667777")), cards)
        // The first type's sum1 is the total of the credit limits with two decimals, so limits of
        // 50000 and 30000 must show as "80000.00".
        assertEquals(credits.sumOf { it.creditLimit }.setScale(2).toPlainString(), dashboard.cardTypes!!.first().sum1)
        assertEquals(2, get<DashboardCouponUseCase>().await(DashboardCouponRequest()).success().totalCoupon)

        val block = get<BlockCardUseCase>()
        // The two block calls differ only in the expiry, so the refusal code is tied to the expiry
        // sent; the call with the other expiry succeeds with status "0000".
        assertEquals("CC00090201", block.await(BlockCardRequest(platinum, "LOST", "01/30", null)).retMsgCode())
        assertEquals("0000", block.await(BlockCardRequest(platinum, "LOST", "12/28", null)).success().status)
        get<FavCardUseCase>().await(FavCardRequest("5520987698769876")).success()

        val credit = get<GetMappedDashboardDataUseCase>().await(DashboardRequest()).success()
            .first { it.code == "credit" }.group.single().lists!!
        // Position by position against the customer's credit cards, only the blocked card is
        // flagged blocked and only the favourite card is flagged default.
        assertEquals(credits.map { it.number == platinum }, credit.map { it.isBlocked })
        assertEquals(credits.map { it.number == "5520987698769876" }, credit.map { it.isDefault })
    }

    @Test
    fun threeWrongActivationOtpsLockTheCardsOtp() {
        val sent = get<CardActiveSendOtpUseCase>().await(CardActiveSendOtpRequest(platinum, "ACTIVE_PHYSICAL_CARD")).success()
        // BankServer returns the real code for this reference, so the test knows which answer is
        // right.
        val code = BankServer.otp(sent.otpRefNo)
        // Picks a six-digit code that is sure to differ from the real one.
        val wrong = if (code == "000000") "111111" else "000000"
        val verify = get<CardActiveVerifyOtpUseCase>()
        val lock = get<CardActiveLockOtpUseCase>()
        // The OTP must be unlocked before any wrong attempt, so the later lock comes from the
        // three failures.
        assertFalse(lock.await(CardActiveLockOtpRequest(platinum, "ACTIVE_PHYSICAL_CARD")).success().isLock!!)
        // The results of the three wrong verifications are ignored; only the lock state afterwards
        // is checked.
        repeat(3) { verify.await(CardActiveVerifyOtpRequest(platinum, sent.otpRefNo!!, wrong, sent.otpSystemRefNo!!)) }
        assertTrue(lock.await(CardActiveLockOtpRequest(platinum, "ACTIVE_PHYSICAL_CARD")).success().isLock!!)
        // Once the OTP is locked, even the correct code is refused with this code.
        assertEquals("CCOTP00010", verify.await(CardActiveVerifyOtpRequest(platinum, sent.otpRefNo!!, code, sent.otpSystemRefNo!!)).retMsgCode())
    }

    @Test
    fun googlePayGivesTheOpcOfTheCustomersOwnCard() {
        val opc = get<GetGooglePayOpcUseCase>()
        assertTrue(opc.await(GetGooglePayOpcRequest(platinum, "Card", "wallet-1", "device-1", "")).success().opc!!.isNotEmpty())
        // A card number outside the customer's cards gets this refusal code instead of an OPC.
        assertEquals("CC00090108", opc.await(GetGooglePayOpcRequest("4000000000000002", "Card", "wallet-1", "device-1", "")).retMsgCode())
    }
}
