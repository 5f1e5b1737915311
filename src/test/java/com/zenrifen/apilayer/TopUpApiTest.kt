/*
 * Tests a wallet top-up charged to a card. The wallet inquiry supplies the fee, the VAT and the
 * allowed amounts, and the top-up call charges the card and credits the wallet. Amounts outside
 * the allowed range are refused with TOP00001.
 */
package com.zenrifen.apilayer

import com.zenrifen.apilayer.repository.topup.AccountInquiryRequest
import com.zenrifen.apilayer.repository.topup.CreditTopUpRequest
import com.zenrifen.apilayer.usecase.topup.CreditTopUpUseCase
import com.zenrifen.apilayer.usecase.topup.GetAccountInquiryUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.component.get
import java.math.BigDecimal

class TopUpApiTest : ApiLayerServerTest() {

    @Test
    fun aTopUpChargesTheCardTheAmountWithFeeAndVatAndFillsTheWallet() {
        val card = customer.cards.first()
        val owed = card.balance
        val wallet = get<GetAccountInquiryUseCase>().await(AccountInquiryRequest(card.number)).success()
        // An amount of the customer's own (the amount step's "Other"), not one of the shortcuts.
        val amount = 750
        val topUp = get<CreditTopUpUseCase>()
        val done = topUp.await(CreditTopUpRequest(card.number, amount)).success()
        assertEquals("0000", done.respCode)
        assertEquals(amount.toDouble(), done.wallet!!.availableBalance!!, 0.0)
        // Each Double is converted through its string so the BigDecimal holds the shown value and
        // not its binary expansion. The card is charged the amount plus fee plus VAT.
        val charged = BigDecimal(amount).add(BigDecimal(wallet.topupFee!!.toString())).add(BigDecimal(wallet.topupVat!!.toString()))
        // compareTo ignores scale, unlike equals.
        assertEquals(0, owed.add(charged).compareTo(card.balance))
        // Outside the range the amount step takes: below its first shortcut, above 49,000.
        assertEquals("TOP00001", topUp.await(CreditTopUpRequest(card.number, wallet.creditSegment!![0].toInt() - 1)).retMsgCode())
        assertEquals("TOP00001", topUp.await(CreditTopUpRequest(card.number, 49001)).retMsgCode())
    }
}
