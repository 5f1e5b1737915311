package com.zenrifen.ecoupon

import com.zenrifen.slide
import android.content.Intent
import android.os.Looper
import com.zenrifen.ecoupon.ui.list.HistoryCouponListActivity
import com.zenrifen.ecoupon.ui.list.MyCouponListActivity
import com.google.android.material.tabs.TabLayout
import com.zenrifen.cardinfo.CardPageTest
import com.zenrifen.dashboard.MainScreenTest
import com.zenrifen.started
import com.zenrifen.app.R
import com.zenrifen.core.widget.SlideToConfirmButton
import com.zenrifen.ecoupon.ui.details.CouponInfoActivity
import com.zenrifen.ecoupon.ui.usecoupon.NewUsedCouponActivity
import com.zenrifen.tap
import com.zenrifen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** CPN-02 to CPN-04: the coupon list the home coupon box opens, a listed coupon opened, slid to use, its code shown, then found in the history. */
class CouponUseScreenTest : MainScreenTest() {

    @Test
    fun `CPN-02 to CPN-04 sliding uses the coupon and shows its code then the history lists it`() {
        // The coupon list as the home tab's coupon box, touched, opens it; a tap on a one-coupon row opens its detail.
        val dashboard = openMainScreen()
        val box = dashboard.requireViewById<android.view.View>(R.id.llMyCoupons).requireViewById<android.view.View>(R.id.layoutCoupon)
        waitFor { box.isShown }
        tap(box)
        val list = Robolectric.buildActivity(MyCouponListActivity::class.java, started(dashboard)).setup()
        val myCoupons = list.get()
        val rows = myCoupons.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCouponList)
        waitFor { rows.childCount > 0 }
        tap(rows.getChildAt(0))
        var opened: Intent? = null
        waitFor { opened = shadowOf(myCoupons).nextStartedActivity; opened != null }
        assertEquals(CouponInfoActivity::class.java.name, opened!!.component!!.className)
        val coupon = opened!!.getParcelableExtra<com.zenrifen.apilayer.repository.coupon.CouponDetailItem>("EXTRA_COUPON")!!
        val info = Robolectric.buildActivity(CouponInfoActivity::class.java, opened).setup().get()
        val description = info.requireViewById<android.widget.TextView>(R.id.tvDesCoupon)
        waitFor { description.text.isNotEmpty() }
        assertEquals(coupon.name, description.text.toString().trim())
        assertTrue("the coupon's name does not read on the dark page", CardPageTest.readable(description))
        slide(info.requireViewById<SlideToConfirmButton>(R.id.btnConfirm))
        var used: Intent? = null
        waitFor { used = shadowOf(info).nextStartedActivity; used != null }
        assertEquals(NewUsedCouponActivity::class.java.name, used!!.component!!.className)

        val codeScreen = Robolectric.buildActivity(NewUsedCouponActivity::class.java, used).setup().get()
        assertTrue(codeScreen.requireViewById<TabLayout>(R.id.tabUsedCoupon).tabCount > 0)
        // CPN-04: the barcode tab's zoom button and the coupon-code tab's copy button, each touched tab shown, under their labels.
        val tabs = codeScreen.requireViewById<TabLayout>(R.id.tabUsedCoupon)
        val shown = (0 until tabs.tabCount).flatMap {
            tap(tabs.getTabAt(it)!!.view)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            texts(codeScreen.requireViewById(android.R.id.content))
        }
        assertTrue(shown.toString(), shown.contains("Enlarge barcode") && shown.contains("Copy code"))
        assertTrue("the coupon code does not read on the dark page", CardPageTest.readable(codeScreen.requireViewById(R.id.tvRefId)))
        // The timer's digits and the selected tab's label (the coupon code's, touched last) read too.
        val label = com.zenrifen.selectedTabLabel(tabs)
        assertTrue("the timer or the tab label does not read", CardPageTest.readable(codeScreen.requireViewById<android.view.View>(R.id.layoutTimer).requireViewById(R.id.tvMin)) && CardPageTest.readable(label))

        // CPN-02: back on the coupon list, the used coupons open the history with this one in it.
        // The code screen's finish brings the coupon list back (a new intent to the open list).
        tap(codeScreen.requireViewById(R.id.btnFinish))
        val back = started(codeScreen)
        assertEquals(MyCouponListActivity::class.java.name, back.component!!.className)
        val again = list.newIntent(back).get()
        waitFor { again.usedCoupons.isNotEmpty() }
        tap(again.requireViewById(R.id.llUsedCoupons))
        val history = shadowOf(again).nextStartedActivity
        assertEquals(HistoryCouponListActivity::class.java.name, history.component!!.className)
        val historyScreen = Robolectric.buildActivity(HistoryCouponListActivity::class.java, history).setup().get()
        val usedList = historyScreen.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvUsedCouponList)
        assertEquals(1, usedList.adapter!!.itemCount)
        assertEquals(coupon.refId, again.usedCoupons.single().refId)
    }
}
