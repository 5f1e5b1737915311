package com.zenrifen.calvavia

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.card.CardInfo2
import app.merchant.MerchantDisplay
import app.navigation2.ShareNavigator
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.calvavia.getmerchantlist.GetMerchantListRequest
import com.zenrifen.apilayer.repository.dashboard.DashboardRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.calvavia.GetMerchantListUseCase
import com.zenrifen.apilayer.usecase.dashboard.GetMappedDashboardDataUseCase
import com.zenrifen.app.R
import com.zenrifen.calvavia.ui.connectpartnerinfo.ConnectPartnerInfoActivity
import com.zenrifen.calvavia.ui.linkcardinfo.LinkCardInfoActivity
import com.zenrifen.calvavia.ui.merchant.MerchantListActivity
import com.zenrifen.calvavia.ui.onboard.OnboardCalvaViaForDeeplinkActivity
import com.zenrifen.calvavia.ui.selectcard.SelectCardActivity
import com.zenrifen.dashboard.ui.home.DashboardActivity
import com.zenrifen.onboard.ui.splash.EntryActivity
import com.zenrifen.prefrence.CardSharedPreferences
import com.zenrifen.scheme.SchemeActivity
import com.zenrifen.started
import com.zenrifen.tap
import com.zenrifen.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** CLV-01..05: linking a card to a partner, from the legacy dashboard the card-link push opens to the partner's answer coming back by deep link. */
class PartnerLinkScreenTest : ApiLayerServerTest() {
    private lateinit var legacy: ActivityController<DashboardActivity>

    @After
    fun closeLegacyDashboard() {
        if (::legacy.isInitialized) legacy.close()
    }

    /** The card picker as the link-your-card screen opens it on a tap, that screen as the legacy dashboard opens it for the push's request. */
    private fun picker(tokenRequestId: String): SelectCardActivity {
        bed.prefs.isLoginByPin = true
        bed.prefs.defaultLanguage = "EN"
        // The cards as the app keeps them for its screens (the shortcut launch stores the dashboard's answer so).
        CardSharedPreferences(bed.prefs).setCardTypeList(get<GetMappedDashboardDataUseCase>().await(DashboardRequest()).success()!!)
        val entry = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        get<ShareNavigator>().shareLink(entry, tokenRequestId)
        legacy = Robolectric.buildActivity(DashboardActivity::class.java, started(entry)).setup()
        val opened = started(legacy.get())
        assertEquals(LinkCardInfoActivity::class.java.name, opened.component!!.className)
        val info = Robolectric.buildActivity(LinkCardInfoActivity::class.java, opened).setup().get()
        tap(info.requireViewById(R.id.btnSetUpLinkCard))
        val next = started(info)
        assertEquals(tokenRequestId, next.getStringExtra("EXTRA_TOKEN_REQUEST_ID"))
        return Robolectric.buildActivity(SelectCardActivity::class.java, next).setup().get()
    }

    private fun rows(list: RecyclerView): RecyclerView = list.also { waitFor { it.childCount > 0 } }

    @Test
    fun `CLV-01 and CLV-04 a partner's request offers the active Mastercard cards and a picked card goes to that partner`() {
        val usable = customer.cards.filter { it.number.startsWith("5") && it.status == "ACTIVE" }.map { it.number }
        val picker = picker("50110030273")
        assertEquals(usable, picker.intent.getParcelableArrayListExtra<CardInfo2>("EXTRA_CARD_LIST")!!.map { it.cardNo })
        val list = rows(picker.requireViewById(R.id.rvListCardInfo))
        assertEquals(usable.size, list.adapter!!.itemCount)

        tap(list.getChildAt(0))
        val connect = started(picker)
        assertEquals(ConnectPartnerInfoActivity::class.java.name, connect.component!!.className)
        assertEquals("50110030273", connect.getParcelableExtra<MerchantDisplay>("EXTRA_TOKEN_REQUEST")!!.tokenId)
    }

    @Test
    fun `CLV-02 CLV-03 and CLV-05 a partner picked from the list is connected, and its approval coming back links the card`() {
        // Without a partner's request, a picked card opens the partner list.
        val picker = picker("")
        tap(rows(picker.requireViewById(R.id.rvListCardInfo)).getChildAt(0))
        val list = Robolectric.buildActivity(MerchantListActivity::class.java, started(picker)).setup().get()
        val card = list.intent.getParcelableExtra<CardInfo2>("EXTRA_CARD_DISPLAY")!!.cardNo!!
        tap(rows(list.requireViewById(R.id.merchantRcVi)).getChildAt(0))
        val opened = started(list)
        val partner = opened.getParcelableExtra<MerchantDisplay>("EXTRA_TOKEN_REQUEST")!!

        val connect = Robolectric.buildActivity(ConnectPartnerInfoActivity::class.java, opened).setup().get()
        tap(connect.requireViewById<View>(R.id.btnConfirm))
        val link = started(connect)
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertTrue(link.dataString!!, link.dataString!!.contains("callbackURL="))
        assertEquals(partner.merchantName, bed.prefs.tokenRequestName)
        assertEquals(card, bed.prefs.mastercardCardNo)

        // The partner's app approves the receipt the connect screen kept and calls the app back.
        val receipt = bed.prefs.pushAccountReceipts!!
        val answer = Uri.Builder().scheme("zenrifen").authority("mastercardtokenconnect")
            .appendQueryParameter("results[$receipt]", "APPROVED").build()
        val scheme = Robolectric.buildActivity(SchemeActivity::class.java, Intent(Intent.ACTION_VIEW, answer)).setup().get()
        val back = Robolectric.buildActivity(OnboardCalvaViaForDeeplinkActivity::class.java, started(scheme)).setup().get()
        assertEquals(EntryActivity::class.java.name, started(back).component!!.className)
        assertEquals(true, bed.prefs.connectMerchantResult)
        val linked = get<GetMerchantListUseCase>().await(GetMerchantListRequest(card)).success().tokenRequestors!!
        assertEquals(true, linked.single { it.tokenRequestorId == partner.tokenId }.everProvisioned)
    }
}
