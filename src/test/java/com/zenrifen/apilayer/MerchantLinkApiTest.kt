/*
 * Links a card to a merchant token requestor. The merchant starts out never provisioned, and
 * connecting returns exactly one push account receipt. Approving that receipt marks the merchant
 * as provisioned, while an unknown receipt id is refused.
 */
package com.zenrifen.apilayer

import com.zenrifen.apilayer.repository.calvavia.connectmerchant.ConnectMerchantRequest
import com.zenrifen.apilayer.repository.calvavia.getmerchantlist.GetMerchantListRequest
import com.zenrifen.apilayer.repository.calvavia.updatestatus.UpdateAccountReceiptStatusRequest
import com.zenrifen.apilayer.usecase.calvavia.ConnectMerchantUseCase
import com.zenrifen.apilayer.usecase.calvavia.GetMerchantListUseCase
import com.zenrifen.apilayer.usecase.calvavia.UpdateAccountReceiptStatusUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.component.get

class MerchantLinkApiTest : ApiLayerServerTest() {

    @Test
    fun aCardIsLinkedOnceTheMerchantApprovesItsReceipt() {
        val card = customer.cards.first().number
        val merchants = get<GetMerchantListUseCase>()
        // The first token requestor is the one linked, and it must not have been provisioned yet.
        val merchant = merchants.await(GetMerchantListRequest(card)).success().tokenRequestors!!.first()
        assertEquals(false, merchant.everProvisioned)

        val receipt = get<ConnectMerchantUseCase>().await(ConnectMerchantRequest(card, merchant.tokenRequestorId,
            merchant.name, listOf("NAME"), "en", "app://mastercardtokenconnect")).success().pushAccountReceipts!!.single()!!
        val update = get<UpdateAccountReceiptStatusUseCase>()
        // An unknown receipt id is refused with this code before the real receipt is approved.
        assertEquals("CLV00002", update.await(UpdateAccountReceiptStatusRequest(true, "PAR-UNKNOWN", merchant.name, card)).retMsgCode())
        update.await(UpdateAccountReceiptStatusRequest(true, receipt.pushAccountReceipt, merchant.name, card)).success()
        // Listing the merchants again shows the first requestor as provisioned.
        assertEquals(true, merchants.await(GetMerchantListRequest(card)).success().tokenRequestors!!.first().everProvisioned)
    }
}
