/*
 * Opens the coupon list screens through explicit intents, acting as both a ResultNavigator and an
 * EcouponRouter. Each method builds one intent and starts it at once from the given activity or
 * context, and the class keeps no state.
 */
package app.coupon.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.model.slider.CouponDisplay
import app.navigation2.ResultNavigator
import com.zenrifen.ecoupon.ui.list.MyCouponListActivity
import com.zenrifen.ecoupon.ui.list.OnboardMyCouponListActivity
import com.zenrifen.core.router.EcouponRouter

class CouponListNavigator : ResultNavigator, EcouponRouter {
    override fun setResult(activity: Activity, isSliderSuccess: Boolean?) {
        Intent(activity, MyCouponListActivity::class.java).apply {
            putExtra("FLAG_FINISH", isSliderSuccess)
            // CLEAR_TOP with SINGLE_TOP brings an existing MyCouponListActivity forward and
            // removes the screens above it, rather than stacking a second copy.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivity(this)
        }
    }

    override fun openResult(context: Context, data: CouponDisplay) {
        Intent(context, OnboardMyCouponListActivity::class.java).apply {
            putExtra("EXTRA_COUPON_DISPLAY", data)
            context.startActivity(this)
        }
    }

    override fun openHome(context: Context) {
        context.startActivity(Intent(context, MyCouponListActivity::class.java))
    }
}
