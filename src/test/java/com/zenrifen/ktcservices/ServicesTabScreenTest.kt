package com.zenrifen.ktcservices

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenrifen.app.R
import com.zenrifen.cardinfo.CardPageTest.Companion.readable
import com.zenrifen.dashboard.MainScreenTest
import com.zenrifen.ktcservices.ui.SearchPromotionActivity
import com.zenrifen.ktcservices.ui.applyCard.ApplyCardLandingActivity
import com.zenrifen.tap
import com.zenrifen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** SRV-01 to SRV-03: the Services tab offers what the bank lists and opens each service; the card application lists every product on screen. */
class ServicesTabScreenTest : MainScreenTest() {

    @Test
    fun `SRV-01 the services tab opens the card application with its tabs and the promotion search`() {
        val dashboard = openMainScreen()
        // The tab draws the tiles of the service menu the dashboard's answer brings: the home page has loaded first.
        val services = servicesTab(dashboard)
        val apply = services.requireViewById<View>(R.id.btnApplyCard)
        // The tiles show once the bank's service menu has come back.
        waitFor { apply.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, apply.visibility)
        assertTrue(texts(apply).toString(), texts(apply).contains("Apply for a card"))
        // The tiles' and the products' names stand out from the dark page.
        assertTrue(readable(apply.requireViewById(R.id.tvServiceTitle)) && readable(apply.requireViewById(R.id.tvServiceSubtitle)))

        tap(apply)
        var started: Intent? = null
        waitFor { started = shadowOf(dashboard).nextStartedActivity; started != null }
        assertEquals(ApplyCardLandingActivity::class.java.name, started!!.component!!.className)
        // The card application opens on the bank's cards, drawn as rows; its bar's second tab checks the status.
        val landing = Robolectric.buildActivity(ApplyCardLandingActivity::class.java, started).setup().get()
        val cards = landing.requireViewById<RecyclerView>(R.id.rvCardList)
        waitFor { cards.childCount > 0 }
        // SRV-03: the list fills the screen below its bar, so each product the bank lists is wholly on it, there to be touched.
        com.zenrifen.layOut(landing)
        val rows = (0 until cards.adapter!!.itemCount).map { cards.findViewHolderForAdapterPosition(it)?.itemView }
        val at = IntArray(2).also { cards.getLocationInWindow(it) }
        assertTrue(rows.all { it != null && it.top >= 0 && it.bottom <= cards.height } && at[1] + cards.height <= landing.window.decorView.height)
        assertTrue(rows.all { readable(it!!.requireViewById(R.id.tvCardName)) })
        val bar = landing.requireViewById<BottomNavigationView>(R.id.navBottom)
        assertEquals(2, bar.menu.size())
        tap(bar.requireViewById<View>(bar.menu.getItem(1).itemId))
        waitFor { landing.requireViewById<ViewPager2>(R.id.vpMain).currentItem == 1 }
        assertEquals(1, landing.requireViewById<ViewPager2>(R.id.vpMain).currentItem)
        tap(services.requireViewById(R.id.btnSearchPromotion))
        started = null
        waitFor { started = shadowOf(dashboard).nextStartedActivity; started != null }
        assertEquals(SearchPromotionActivity::class.java.name, started!!.component!!.className)
    }
}
