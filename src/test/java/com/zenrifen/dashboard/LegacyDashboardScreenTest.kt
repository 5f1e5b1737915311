package com.zenrifen.dashboard

import android.Manifest
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.navigation2.ShareNavigator
import app.store.AppPreferences
import app.store.CardTypeStore
import com.zenrifen.FeatureModules
import com.zenrifen.app.R
import com.zenrifen.calvavia.ui.linkcardinfo.LinkCardInfoActivity
import com.zenrifen.core.extension.initRestring
import com.zenrifen.core.security.AppSecurityDetectionManger
import com.zenrifen.core.security.SecurityDetector
import com.zenrifen.dashboard.di.DashboardModule
import com.zenrifen.dashboard.ui.home.DashboardActivity
import com.zenrifen.di.routeModule
import com.zenrifen.prefrence.CardSharedPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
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
        loadKoinModules(listOf(routeModule, module {
            single<AppPreferences> { bed.prefs }
            single<SecurityDetector> { AppSecurityDetectionManger() }
            single<CardTypeStore> { CardSharedPreferences(get()) }
        }))
        FeatureModules.load(DashboardModule)
        RuntimeEnvironment.getApplication().initRestring(bed.prefs)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS)
        val entry = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        get<ShareNavigator>().shareLink(entry, "TR-42")
        legacy = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(entry).nextStartedActivity).setup()
        val dashboard = legacy.get()

        val link = shadowOf(dashboard).nextStartedActivity
        assertEquals(LinkCardInfoActivity::class.java.name, link.component!!.className)
        assertEquals("TR-42", link.getStringExtra("EXTRA_TOKEN_REQUEST_ID"))

        val pager = dashboard.requireViewById<ViewPager2>(R.id.vpCardGroup)
        val credit = customer.cards.filter { it.kind == "CREDIT" }
        waitFor { texts(pager).containsAll(credit.map { it.product }) }
        assertTrue(texts(pager).toString(), texts(pager).containsAll(listOf("Credit card") + credit.flatMap { listOf(it.product, it.number) }))
        assertEquals(customer.cards.map { it.kind }.distinct().size, pager.adapter!!.itemCount)
    }
}
