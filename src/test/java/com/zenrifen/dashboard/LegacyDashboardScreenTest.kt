package com.zenrifen.dashboard

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zenrifen.app.R
import com.zenrifen.calvavia.ui.linkcardinfo.LinkCardInfoActivity
import com.zenrifen.dashboard.ui.cardinfo.CardInfoActivity
import com.zenrifen.legacyDashboard
import com.zenrifen.next
import com.zenrifen.started
import com.zenrifen.tap
import com.zenrifen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** DSH-02: the legacy dashboard as a card-link push opens it (the partner's "link your card" request), against the bank server. */
class LegacyDashboardScreenTest : MainScreenTest() {
    @Test
    fun `the link-your-card result shows the customer's cards, goes on to link the card and opens the card touched`() {
        bed.prefs.defaultLanguage = "EN"
        openMainScreen()
        val dashboard = legacyDashboard(customer.pin)

        val link = started(dashboard)
        assertEquals(LinkCardInfoActivity::class.java.name, link.component!!.className)
        assertEquals("TR1", link.getStringExtra("EXTRA_TOKEN_REQUEST_ID"))

        val pager = dashboard.requireViewById<ViewPager2>(R.id.vpCardGroup)
        val credit = customer.cards.filter { it.kind == "CREDIT" }
        waitFor { texts(pager).contains(credit.first().product) }
        // The list shows the credit cards in the bank's order, as many as fit on the page.
        val shown = texts(pager).filter { text -> credit.any { it.product == text } }
        assertEquals(texts(pager).toString(), credit.map { it.product }.take(shown.size), shown)
        assertTrue(texts(pager).toString(), texts(pager).containsAll(listOf("Credit card", credit.first().number)))
        assertEquals(customer.cards.map { it.kind }.distinct().size, pager.adapter!!.itemCount)

        // A touch on the second card's row opens the card page on that card, with what the bank tells of it.
        tap(pager.findViewById<RecyclerView>(R.id.rvDashboardCards)!!.getChildAt(1))
        val page = next(CardInfoActivity::class.java)
        waitFor { texts(page.window.decorView).contains(credit[1].product) }
        assertTrue(texts(page.window.decorView).toString(), texts(page.window.decorView).contains(credit[1].product))
        assertFalse(texts(page.window.decorView).contains(credit[0].product))
        // The card name bar names the card chosen: its nickname, or the default name (the bank gives none).
        assertTrue(texts(page.window.decorView).contains(page.getString(R.string.DBD_001)))
    }
}
