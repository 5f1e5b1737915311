package com.zenrifen.calvavia

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.card.CardInfo2
import app.merchant.MerchantDisplay
import app.store.CardTypeStore
import com.google.firebase.messaging.RemoteMessage
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.calvavia.getmerchantlist.GetMerchantListRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.calvavia.GetMerchantListUseCase
import com.zenrifen.app.R
import com.zenrifen.calvavia.ui.connectpartnerinfo.ConnectPartnerInfoActivity
import com.zenrifen.calvavia.ui.linkcardinfo.LinkCardInfoActivity
import com.zenrifen.calvavia.ui.mastercardconnected.MastercardConnectedActivity
import com.zenrifen.calvavia.ui.merchant.MerchantListActivity
import com.zenrifen.calvavia.ui.onboard.OnboardCalvaViaForDeeplinkActivity
import com.zenrifen.calvavia.ui.selectcard.SelectCardActivity
import com.zenrifen.cardinfo.CardPageTest
import com.zenrifen.dashboard.MainScreenTest
import com.zenrifen.dashboard.ui.home.DashboardActivity
import com.zenrifen.notification.ui.OnboardNotificationCalvaViaActivity
import com.zenrifen.scheme.SchemeActivity
import com.zenrifen.service.MyFirebaseMessagingService
import com.zenrifen.started
import com.zenrifen.tap
import com.zenrifen.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** CLV-01..05: linking a card to a partner, from the partner's card-link push over the main screen to the partner's answer coming back by deep link. */
class PartnerLinkScreenTest : MainScreenTest() {
    private lateinit var legacy: ActivityController<DashboardActivity>

    @After
    fun closeLegacyDashboard() {
        if (::legacy.isInitialized) legacy.close()
    }

    /** The main screen after login, once it has kept the customer's cards in the card store the link screens read. */
    private fun loggedIn() {
        bed.prefs.isLoginByPin = true
        openMainScreen()
        waitFor { get<CardTypeStore>().getAllCardTypeList().isNotEmpty() }
    }

    /** The card picker as the link-your-card screen opens it on a tap, that screen as the legacy dashboard opens it for a partner's push, tapped. */
    private fun picker(tokenRequestId: String): SelectCardActivity {
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "Link your card"); putString("gcm.n.body", "A partner asks to link your card")
            putString("Ref1", tokenRequestId)
        }))
        val notification = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications.last()
        // Its screen opens over the main screen, so it is not the task's root.
        val push = Robolectric.buildActivity(OnboardNotificationCalvaViaActivity::class.java, shadowOf(notification.contentIntent).savedIntent)
            .also { shadowOf(it.get()).setIsTaskRoot(false) }.setup().get()
        if (::legacy.isInitialized) legacy.close()
        legacy = Robolectric.buildActivity(DashboardActivity::class.java, started(push)).setup()
        val opened = started(legacy.get())
        assertEquals(LinkCardInfoActivity::class.java.name, opened.component!!.className)
        val info = Robolectric.buildActivity(LinkCardInfoActivity::class.java, opened).setup().get()
        // Its title (the page's own, not the toolbar's), description and OK read on the dark page.
        val page = info.requireViewById<View>(android.R.id.content)
        assertTrue(listOf(R.id.tvTitle, R.id.tvDescription, R.id.btnSetUpLinkCard).all { CardPageTest.readable(page.requireViewById(it)) })
        tap(info.requireViewById(R.id.btnSetUpLinkCard))
        val next = started(info)
        assertEquals(tokenRequestId, next.getStringExtra("EXTRA_TOKEN_REQUEST_ID"))
        return Robolectric.buildActivity(SelectCardActivity::class.java, next).setup().get()
    }

    private fun rows(list: RecyclerView): RecyclerView = list.also { waitFor { it.childCount > 0 } }

    @Test
    fun `CLV-01 and CLV-04 a partner's request offers the active Mastercard cards and a picked card goes to that partner`() {
        val usable = customer.cards.filter { it.number.startsWith("5") && it.status == "ACTIVE" }.map { it.number }
        loggedIn()
        val picker = picker("50110030273")
        assertEquals(usable, picker.intent.getParcelableArrayListExtra<CardInfo2>("EXTRA_CARD_LIST")!!.map { it.cardNo })
        val list = rows(picker.requireViewById(R.id.rvListCardInfo))
        assertEquals(usable.size, list.adapter!!.itemCount)
        // A row's card name and number read one under the other, on the page.
        val row = list.getChildAt(0)
        assertTrue(com.zenrifen.drawnApart(row.requireViewById(R.id.tvCardListName), row.requireViewById(R.id.tvCardListNo)) && CardPageTest.readable(row.requireViewById(R.id.tvCardListName)))

        tap(list.getChildAt(0))
        val connect = started(picker)
        assertEquals(ConnectPartnerInfoActivity::class.java.name, connect.component!!.className)
        assertEquals("50110030273", connect.getParcelableExtra<MerchantDisplay>("EXTRA_TOKEN_REQUEST")!!.tokenId)
    }

    @Test
    fun `CLV-03 CLV-05 and CLV-02 the partner's approval coming back links the picked card only, and its next request lists the card's partners`() {
        loggedIn()
        val picker = picker("50110030273")
        tap(rows(picker.requireViewById(R.id.rvListCardInfo)).getChildAt(0))
        val opened = started(picker)
        val partner = opened.getParcelableExtra<MerchantDisplay>("EXTRA_TOKEN_REQUEST")!!
        val card = opened.getParcelableExtra<CardInfo2>("EXTRA_CARD_DISPLAY")!!.cardNo!!

        val connecting = Robolectric.buildActivity(ConnectPartnerInfoActivity::class.java, opened).setup()
        val connect = connecting.get()
        // The partner's name, the card's name and number read on the screen's dark page.
        assertTrue(listOf(R.id.tvPartnerAppName, R.id.tvCardName, R.id.tvCardNo).all { CardPageTest.readable(connect.requireViewById(it)) })
        tap(connect.requireViewById<View>(R.id.btnConfirm))
        val link = started(connect)
        connecting.pause().stop()
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertTrue(link.dataString!!, link.dataString!!.contains("callbackURL="))
        assertEquals(partner.merchantName, bed.prefs.tokenRequestName)
        assertEquals(card, bed.prefs.mastercardCardNo)

        // The partner's app approves the receipt the connect screen kept and calls the app back.
        val receipt = bed.prefs.pushAccountReceipts!!
        val answer = Uri.Builder().scheme("zenrifen").authority("mastercardtokenconnect")
            .appendQueryParameter("results[$receipt]", "APPROVED").build()
        // The link joins the app's task, still open under the partner's app, on top of the connect screen (not as the task's root).
        val scheme = Robolectric.buildActivity(SchemeActivity::class.java, Intent(Intent.ACTION_VIEW, answer))
            .also { shadowOf(it.get()).setIsTaskRoot(false) }.setup().get()
        val back = Robolectric.buildActivity(OnboardCalvaViaForDeeplinkActivity::class.java, started(scheme))
            .also { shadowOf(it.get()).setIsTaskRoot(false) }.setup().get()
        waitFor { back.isFinishing }
        assertEquals(true, bed.prefs.connectMerchantResult)
        // The connect screen, back on top, opens the connected screen with the partner's answer.
        connecting.restart().resume()
        val connected = started(connect)
        assertEquals(MastercardConnectedActivity::class.java.name, connected.component!!.className)
        assertEquals(true, connected.getBooleanExtra("EXTRA_CONNECT_RESULT", false))
        val linked = get<GetMerchantListUseCase>().await(GetMerchantListRequest(card)).success().tokenRequestors!!
        assertEquals(true, linked.single { it.tokenRequestorId == partner.tokenId }.everProvisioned)

        // CLV-03: the customer's other card is not linked to that partner: picked for its next request, it goes to the connect screen.
        val second = picker("50110030273")
        tap(rows(second.requireViewById(R.id.rvListCardInfo)).getChildAt(1))
        val fresh = started(second)
        assertEquals(ConnectPartnerInfoActivity::class.java.name, fresh.component!!.className)
        assertTrue(fresh.getParcelableExtra<CardInfo2>("EXTRA_CARD_DISPLAY")!!.cardNo != card)

        // CLV-02: the partner's next request, for the card it now holds, opens the card's partners: that one shows as linked,
        // another, touched, opens its connect screen.
        val again = picker("50110030273")
        tap(rows(again.requireViewById(R.id.rvListCardInfo)).getChildAt(0))
        val partners = started(again)
        assertEquals(MerchantListActivity::class.java.name, partners.component!!.className)
        val list = Robolectric.buildActivity(MerchantListActivity::class.java, partners).setup().get()
        assertEquals(card, list.intent.getParcelableExtra<CardInfo2>("EXTRA_CARD_DISPLAY")!!.cardNo)
        val shown = rows(list.requireViewById(R.id.merchantRcVi))
        assertEquals("Connected", shown.getChildAt(0).requireViewById<android.widget.TextView>(R.id.tvMerchantConnect).takeIf { it.isShown }?.text.toString())
        assertEquals("Not connected", shown.getChildAt(1).requireViewById<android.widget.TextView>(R.id.tvMerchantNotConnect).takeIf { it.isShown }?.text.toString())
        // The partners' names and their link state read on the dark page.
        assertTrue(listOf(0 to R.id.tvMerchantName, 0 to R.id.tvMerchantConnect, 1 to R.id.tvMerchantName, 1 to R.id.tvMerchantNotConnect)
            .all { (row, id) -> CardPageTest.readable(shown.getChildAt(row).requireViewById(id)) })
        tap(shown.getChildAt(1))
        val other = started(list)
        assertEquals(ConnectPartnerInfoActivity::class.java.name, other.component!!.className)
        assertTrue(other.getParcelableExtra<MerchantDisplay>("EXTRA_TOKEN_REQUEST")!!.tokenId != partner.tokenId)
        // Its connect screen waits for a confirm: nothing is connected yet.
        val otherScreen = Robolectric.buildActivity(ConnectPartnerInfoActivity::class.java, other).setup().get()
        waitFor { true }
        assertEquals(null, shadowOf(otherScreen).nextStartedActivity)
    }
}
