package com.zenrifen.ecoupon

import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrifen.app.R
import com.zenrifen.cardinfo.CardPageTest
import com.zenrifen.dashboard.MainScreenTest
import com.zenrifen.apilayer.repository.coupon.ActiveDetailItem
import com.zenrifen.ecoupon.ui.list.AboutToExpireCouponListActivity
import com.zenrifen.ecoupon.ui.list.MyCouponListActivity
import com.zenrifen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** CPN-01/02: the coupon list screen as the home tab's coupon box opens it, against the bank server. */
class MyCouponListScreenTest : MainScreenTest() {

    @Test
    fun `a touch on the home coupon box opens the list, which draws each active coupon group and opens the ones about to expire`() {
        val dashboard = openMainScreen()
        val box = dashboard.requireViewById<View>(R.id.llMyCoupons)
        val coupons = box.requireViewById<View>(R.id.layoutCoupon)
        waitFor { coupons.isShown }
        // As a person does: the home tab is slid up until the coupon box is on screen, and the
        // box is touched where it shows.
        val window = dashboard.window.decorView
        val shown = Rect()
        repeat(5) {
            if (!coupons.getGlobalVisibleRect(shown) || shown.height() < coupons.height) {
                finger(window, window.width / 2f, window.height * 0.8f, window.height * 0.2f)
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            }
        }
        assertTrue("the coupon box is not on screen", coupons.getGlobalVisibleRect(shown) && shown.height() > 0)
        finger(window, shown.exactCenterX(), shown.exactCenterY(), shown.exactCenterY())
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
        assertTrue("the coupon count does not read on the dark page", CardPageTest.readable(activity.requireViewById(R.id.tvCouponCount)))
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.btnRedeemCoupon).visibility)

        // CPN-02: of the two, the movie ticket is within the bank's 30 days of its expiry; the
        // about-to-expire row shows, and a touch on it opens the list of just that coupon.
        val expiring = activity.requireViewById<View>(R.id.llAboutToExpire)
        assertTrue("the about-to-expire row is not on screen", expiring.getGlobalVisibleRect(shown) && shown.height() > 0)
        finger(activity.window.decorView, shown.exactCenterX(), shown.exactCenterY(), shown.exactCenterY())
        val soon = shadowOf(activity).nextStartedActivity
        assertEquals(AboutToExpireCouponListActivity::class.java.name, soon.component!!.className)
        val groups = soon.getParcelableArrayListExtra<ActiveDetailItem>("EXTRA_ABOUT_TO_EXPIRE_COUPON_LIST")!!
        assertEquals(listOf("Movie ticket"), groups.flatMap { it.couponDetail!! }.map { it.name })
    }

    /** A finger on the window: pressed at x, fromY, drawn to x, toY and lifted (on the spot: a tap). */
    private fun finger(window: View, x: Float, fromY: Float, toY: Float) {
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float, at: Long) =
            window.dispatchTouchEvent(MotionEvent.obtain(start, start + at, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, fromY, 0)
        if (toY != fromY) (1..10).forEach { touch(MotionEvent.ACTION_MOVE, fromY + (toY - fromY) * it / 10, it * 16L) }
        touch(MotionEvent.ACTION_UP, toY, 200)
    }
}
