package com.zenrifen.ecoupon

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.store.AppPreferences
import app.store.CardTypeStore
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.app.R
import com.zenrifen.core.security.AppSecurityDetectionManger
import com.zenrifen.core.security.SecurityDetector
import com.zenrifen.ecoupon.ui.list.MyCouponListActivity
import com.zenrifen.prefrence.CardSharedPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import app.navigation2.ResultNavigator
import com.zenrifen.di.routeModule
import org.koin.core.component.get
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** CPN-01: the coupon list screen as the home tab's e-coupon box opens it, against the bank server. */
class MyCouponListScreenTest : ApiLayerServerTest() {

    @Test
    fun `the coupon list shows each active coupon group and their total`() {
        loadKoinModules(listOf(routeModule, module {
            single<AppPreferences> { bed.prefs }
            single<SecurityDetector> { AppSecurityDetectionManger() }
            single<CardTypeStore> { CardSharedPreferences(bed.prefs) }
        }))
        // A normal permission: Android grants it at install, Robolectric only when told.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS)
        // The home tab's e-coupon box opens the list through the result navigator.
        val home = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        get<ResultNavigator>().openHome(home)
        val activity = Robolectric.buildActivity(MyCouponListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.rvCouponList)
        val deadline = System.currentTimeMillis() + 10_000
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The bank holds two unused, unexpired coupons for the demo customer, one group each.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals("2", activity.requireViewById<TextView>(R.id.tvCouponCount).text.toString())
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.btnRedeemCoupon).visibility)
    }
}
