package com.zenrifen.calvavia

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.card.CardInfo2
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.dashboard.DashboardRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.dashboard.GetMappedDashboardDataUseCase
import com.zenrifen.apilayer.repository.calvavia.connectmerchant.ConnectMerchantRequest
import com.zenrifen.app.R
import com.zenrifen.calvavia.ui.connectpartnerinfo.ConnectMerchantResultCallback
import com.zenrifen.calvavia.ui.connectpartnerinfo.ConnectPartnerInfoViewModel
import com.zenrifen.calvavia.ui.linkcardinfo.LinkCardInfoActivity
import com.zenrifen.calvavia.ui.merchant.MerchantListViewModel
import com.zenrifen.calvavia.ui.onboard.OnboardCalvaViaForDeeplinkActivity
import com.zenrifen.calvavia.ui.selectcard.SelectCardActivity
import com.zenrifen.core.router.CalvaViaRouter
import com.zenrifen.networks.model.Response
import com.zenrifen.onboard.ui.splash.EntryActivity
import com.zenrifen.prefrence.CardSharedPreferences
import com.zenrifen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** CLV-04 and CLV-05: linking a card from the link-your-card screen, and the partner's answer coming back by deep link. */
class PartnerLinkScreenTest : ApiLayerServerTest() {

    private fun screens() {
        bed.prefs.isLoginByPin = true
    }

    @Test
    fun `CLV-04 setting up a link offers the customer's Mastercard cards for the partner's request`() {
        screens()
        val app = RuntimeEnvironment.getApplication()
        // The cards as the dashboard keeps them for the app's screens; the usable ones are the active Mastercard cards.
        CardSharedPreferences(bed.prefs).setCardTypeList(get<GetMappedDashboardDataUseCase>().await(DashboardRequest()).success()!!)
        val usable = customer.cards.filter { it.number.startsWith("5") && it.status == "ACTIVE" }.map { it.number }

        // The link-your-card screen as the legacy dashboard opens it for the Mastercard link result.
        val dashboard = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        get<CalvaViaRouter>().openLinkCard(dashboard, "50110030273")
        val opened = shadowOf(dashboard).nextStartedActivity
        assertEquals(LinkCardInfoActivity::class.java.name, opened.component!!.className)
        val info = Robolectric.buildActivity(LinkCardInfoActivity::class.java, opened).setup().get()
        val button = info.requireViewById<View>(R.id.btnSetUpLinkCard)
        val now = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))

        val next = shadowOf(info).nextStartedActivity
        assertEquals(SelectCardActivity::class.java.name, next.component!!.className)
        assertEquals("50110030273", next.getStringExtra("EXTRA_TOKEN_REQUEST_ID"))
        assertEquals(usable, next.getParcelableArrayListExtra<CardInfo2>("EXTRA_CARD_LIST")!!.map { it.cardNo })
        // The card picker lists just those cards.
        val picker = Robolectric.buildActivity(SelectCardActivity::class.java, next).setup().get()
        assertEquals(usable.size, picker.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvListCardInfo).adapter!!.itemCount)
    }

    @Test
    fun `CLV-05 the partner's approval coming back by deep link links the card on the server`() {
        screens()
        val app = RuntimeEnvironment.getApplication()
        val card = customer.cards.first().number
        val merchants = MerchantListViewModel(get())
        merchants.getMerchantList(card)
        waitFor { merchants.merchants.value is Response.Success }
        val partner = (merchants.merchants.value as Response.Success).value.first()
        // The link request as the connect screen sends it, which hands the receipt to the partner's app.
        val connect = ConnectPartnerInfoViewModel(bed.prefs, get())
        connect.connectMerchantUseCase(ConnectMerchantRequest(card, partner.tokenId, partner.merchantName,
            listOf("NATIONAL_IDENTIFIER"), "en_US", "zenrifen://mastercardtokenconnect")) {
            ConnectMerchantResultCallback(connect, partner.merchantName, card).invoke(it)
        }
        waitFor { connect.connectMerchantResult.value is Response.Success }
        val receipt = (connect.connectMerchantResult.value as Response.Success).value.pushAccountReceipts!!.first()!!.pushAccountReceipt!!

        // What the scheme activity starts for an approved answer.
        val back = Robolectric.buildActivity(OnboardCalvaViaForDeeplinkActivity::class.java,
            Intent(app, OnboardCalvaViaForDeeplinkActivity::class.java)
                .putExtra("EXTRA_CONNECT_MERCHANT_RESULT", true).putExtra("EXTRA_PUSH_ACCOUNT_RECEIPTS", receipt)).setup().get()
        var next: Intent? = null
        waitFor { next = shadowOf(back).nextStartedActivity; next != null }
        assertEquals(EntryActivity::class.java.name, next!!.component!!.className)
        assertEquals(true, bed.prefs.connectMerchantResult)

        merchants.merchants.value = null
        merchants.getMerchantList(card)
        waitFor { merchants.merchants.value is Response.Success }
        assertEquals(true, (merchants.merchants.value as Response.Success).value.first { it.tokenId == partner.tokenId }.statusConnect)
    }
}
