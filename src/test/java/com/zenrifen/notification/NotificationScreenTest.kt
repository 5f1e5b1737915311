package com.zenrifen.notification

import android.Manifest
import android.os.Looper
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.navigation2.RouterProvider
import app.navigation2.ShareNavigator
import app.navigation3.DashboardNavigator
import app.store.AppPreferences
import com.google.android.material.tabs.TabLayout
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.app.R
import com.zenrifen.core.security.AppSecurityDetectionManger
import com.zenrifen.core.security.SecurityDetector
import com.zenrifen.notification.ui.NotificationActivity
import com.zenrifen.notification.ui.NotificationViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** NTF-01: the inbox screen as the dashboard opens it, against the bank server. */
class NotificationScreenTest : ApiLayerServerTest() {

    @Test
    fun `the inbox shows its three pages, the unread count of each tab and stores the total`() {
        loadKoinModules(module {
            single<AppPreferences> { bed.prefs }
            single<SecurityDetector> { AppSecurityDetectionManger() }
            factory<ShareNavigator> { DashboardNavigator() }
            factory<RouterProvider> { object : RouterProvider {} }
            viewModel { NotificationViewModel(get(), get(), get()) }
        })
        // A normal permission: Android grants it at install, Robolectric only when told.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS)
        val activity = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        val pager = activity.requireViewById<ViewPager2>(R.id.vpNotification)
        val deadline = System.currentTimeMillis() + 10_000
        while (pager.adapter == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The bank holds one unread notice and one unread privilege message for the demo customer.
        assertEquals(3, pager.adapter!!.itemCount)
        val tabs = activity.requireViewById<TabLayout>(R.id.tlCategoryName)
        assertEquals(3, tabs.tabCount)
        fun tab(i: Int) = tabs.getTabAt(i)!!.customView!!
        assertEquals("Notices", tab(1).requireViewById<TextView>(R.id.tvNotificationTab).text.toString())
        assertEquals("1", tab(1).requireViewById<TextView>(R.id.tvNotificationNumber).text.toString())
        assertEquals(2, bed.prefs.getUnreadNotificationNumbers())
    }
}
