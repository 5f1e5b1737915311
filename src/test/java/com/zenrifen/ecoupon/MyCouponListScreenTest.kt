package com.zenrifen.ecoupon

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrifen.app.R
import com.zenrifen.dashboard.MainScreenTest
import com.zenrifen.ecoupon.ui.list.MyCouponListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** CPN-01: the coupon list screen as the home tab's coupon box opens it, against the bank server. */
class MyCouponListScreenTest : MainScreenTest() {

    @Test
    fun `the coupon list draws a row for each active coupon group and shows their total`() {
        val dashboard = openMainScreen()
        val box = dashboard.requireViewById<View>(R.id.llMyCoupons)
        waitFor { box.isShown }
        tap(box.requireViewById(R.id.layoutCoupon))
        var started: Intent? = null
        waitFor { started = shadowOf(dashboard).nextStartedActivity; started != null }
        assertEquals(MyCouponListActivity::class.java.name, started!!.component!!.className)
        val activity = Robolectric.buildActivity(MyCouponListActivity::class.java, started).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.rvCouponList)
        waitFor { list.childCount > 0 }
        // The bank holds two unused, unexpired coupons for the demo customer, one group each, and
        // each group is drawn as a row that shows its coupon's name.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, list.visibility)
        val names = (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.tvTitle) }
        assertEquals(customer.coupons.map { it.name }.sorted(), names.filter { it.isShown }.map { it.text.toString() }.sorted())
        assertEquals("2", activity.requireViewById<TextView>(R.id.tvCouponCount).text.toString())
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.btnRedeemCoupon).visibility)
    }
}
