package com.zenrifen.dashboard

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.navigation2.ShareNavigator
import com.zenrifen.app.R
import com.zenrifen.calvavia.ui.linkcardinfo.LinkCardInfoActivity
import com.zenrifen.dashboard.ui.home.DashboardActivity
import com.zenrifen.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** DSH-02: the legacy dashboard as the Mastercard "link your card" result opens it, against the bank server. */
class LegacyDashboardScreenTest : MainScreenTest() {
    private lateinit var legacy: ActivityController<DashboardActivity>

    @After
    fun closeLegacyDashboard() {
        if (::legacy.isInitialized) legacy.close()
    }

    @Test
    fun `the link-your-card result shows the customer's cards and goes on to link the card`() {
        bed.prefs.defaultLanguage = "EN"
        val entry = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        get<ShareNavigator>().shareLink(entry, "TR-42")
        legacy = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(entry).nextStartedActivity).setup()
        val dashboard = legacy.get()

        val link = shadowOf(dashboard).nextStartedActivity
        assertEquals(LinkCardInfoActivity::class.java.name, link.component!!.className)
        assertEquals("TR-42", link.getStringExtra("EXTRA_TOKEN_REQUEST_ID"))

        val pager = dashboard.requireViewById<ViewPager2>(R.id.vpCardGroup)
        val credit = customer.cards.filter { it.kind == "CREDIT" }
        waitFor { texts(pager).contains(credit.first().product) }
        // The list shows the credit cards in the bank's order, as many as fit on the page.
        val shown = texts(pager).filter { text -> credit.any { it.product == text } }
        assertEquals(texts(pager).toString(), credit.map { it.product }.take(shown.size), shown)
        assertTrue(texts(pager).toString(), texts(pager).containsAll(listOf("Credit card", credit.first().number)))
        assertEquals(customer.cards.map { it.kind }.distinct().size, pager.adapter!!.itemCount)
    }
}
