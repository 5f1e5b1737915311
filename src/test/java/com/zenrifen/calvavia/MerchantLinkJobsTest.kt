package com.zenrifen.calvavia

import android.os.Looper
import androidx.lifecycle.LiveData
import app.store.AppPreferences
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.repository.calvavia.connectmerchant.ConnectMerchantRequest
import com.zenrifen.apilayer.repository.calvavia.getmerchantlist.GetMerchantListRequest
import com.zenrifen.calvavia.ui.connectpartnerinfo.ConnectMerchantResultCallback
import com.zenrifen.calvavia.ui.connectpartnerinfo.ConnectPartnerInfoViewModel
import com.zenrifen.calvavia.ui.merchant.MerchantListViewModel
import com.zenrifen.calvavia.ui.selectcard.GetMerchantListResultHandler
import com.zenrifen.calvavia.ui.selectcard.SelectCardViewModel
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Shadows.shadowOf

/** CLV-01 to CLV-03: choosing a card and a partner and connecting them, against the bank server. */
class MerchantLinkJobsTest : ApiLayerServerTest() {

    private fun <T> LiveData<Response<T>>.answer(): Response<T> {
        val deadline = System.currentTimeMillis() + 10_000
        while ((value == null || value == Response.Loading) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return value ?: throw AssertionError("no answer")
    }

    private fun <T> Response<T>.data(): T = (this as Response.Success).value

    @Test
    fun theChosenPartnerIsConnectedAndTheCardAndPartnerAreRemembered() {
        val card = customer.cards.first().number
        val merchants = MerchantListViewModel(get())
        merchants.getMerchantList(card)
        val partner = merchants.merchants.answer().data().first()
        assertTrue(partner.tokenId.isNotEmpty() && partner.merchantName.isNotEmpty())
        assertEquals(false, partner.statusConnect)

        // The card picker asks for the one partner the link started from.
        val select = SelectCardViewModel(get())
        select.getMerchantListUseCase(GetMerchantListRequest(card), result = GetMerchantListResultHandler(select, partner.tokenId))
        assertEquals(partner, select.merchantListResult.answer().data())

        val prefs: AppPreferences = bed.prefs
        val connect = ConnectPartnerInfoViewModel(prefs, get())
        connect.connectMerchantUseCase(ConnectMerchantRequest(card, partner.tokenId, partner.merchantName,
            listOf("NATIONAL_IDENTIFIER"), "en_US", "uatexampleapp://mastercardtokenconnect")) {
            ConnectMerchantResultCallback(connect, partner.merchantName, card).invoke(it)
        }
        assertTrue(connect.connectMerchantResult.answer().data().pushAccountReceipts!!.isNotEmpty())
        assertEquals(partner.merchantName, prefs.tokenRequestName)
        assertEquals(card, prefs.mastercardCardNo)
    }

    @Test
    fun aCardThatIsNotTheCustomersGetsNoPartners() {
        val merchants = MerchantListViewModel(get())
        merchants.getMerchantList("4000000000000000")
        assertTrue((merchants.merchants.answer() as Response.Error).failure is Failure.ServerError)
    }
}
