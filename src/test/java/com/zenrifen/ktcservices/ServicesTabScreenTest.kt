package com.zenrifen.ktcservices

import android.content.Intent
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenrifen.app.R
import com.zenrifen.dashboard.MainScreenTest
import com.zenrifen.ktcservices.ui.SearchPromotionActivity
import com.zenrifen.ktcservices.ui.ServiceListFragment
import com.zenrifen.ktcservices.ui.applyCard.ApplyCardLandingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** SRV-01 and SRV-02: the Services tab offers what the bank lists and opens each service. */
class ServicesTabScreenTest : MainScreenTest() {

    @Test
    fun `SRV-01 the services tab opens the card application and the promotion search`() {
        val dashboard = openMainScreen()
        dashboard.requireViewById<BottomNavigationView>(R.id.nav_bottom).selectedItemId = R.id.cardInfo
        waitFor { dashboard.supportFragmentManager.fragments.any { it is ServiceListFragment && it.isResumed } }
        val services = dashboard.supportFragmentManager.fragments.filterIsInstance<ServiceListFragment>().single().requireView()
        val apply = services.requireViewById<View>(R.id.btnApplyCard)
        assertEquals(View.VISIBLE, apply.visibility)

        tap(apply)
        var started: Intent? = null
        waitFor { started = shadowOf(dashboard).nextStartedActivity; started != null }
        assertEquals(ApplyCardLandingActivity::class.java.name, started!!.component!!.className)
        tap(services.requireViewById(R.id.btnSearchPromotion))
        started = null
        waitFor { started = shadowOf(dashboard).nextStartedActivity; started != null }
        assertEquals(SearchPromotionActivity::class.java.name, started!!.component!!.className)
    }
}
