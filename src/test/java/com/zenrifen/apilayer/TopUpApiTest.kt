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
        val amount = wallet.creditSegment!![2].toInt()
        val topUp = get<CreditTopUpUseCase>()
        val done = topUp.await(CreditTopUpRequest(card.number, amount)).success()
        assertEquals("0000", done.respCode)
        assertEquals(amount.toDouble(), done.wallet!!.availableBalance!!, 0.0)
        val charged = BigDecimal(amount).add(BigDecimal(wallet.topupFee!!.toString())).add(BigDecimal(wallet.topupVat!!.toString()))
        assertEquals(0, owed.add(charged).compareTo(card.balance))
        assertEquals("TOP00001", topUp.await(CreditTopUpRequest(card.number, amount + 1)).retMsgCode())
    }
}
