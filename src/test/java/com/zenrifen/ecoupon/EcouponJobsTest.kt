/*
 * Checks, through the view models and without any screen, that the bank refuses a coupon used a
 * second time. answer runs the main looper until the LiveData holds a value other than Loading.
 * activeCoupon takes the first coupon of the first active group, and use confirms it through a new
 * detail view model.
 */
package com.zenrifen.ecoupon

import android.os.Looper
import androidx.lifecycle.LiveData
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.repository.coupon.CouponDetailItem
import com.zenrifen.ecoupon.ui.details.EcouponDetailViewModel
import com.zenrifen.ecoupon.ui.list.EcouponListViewModel
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Shadows.shadowOf

/** CPN-03: a coupon used a second time is refused, through the detail view model against the bank server (using one: CouponUseScreenTest). */
class EcouponJobsTest : ApiLayerServerTest() {

    /** Runs the main looper until the live data holds an answer (not Loading). */
    private fun <T> LiveData<Response<T>>.answer(): Response<T> {
        val deadline = System.currentTimeMillis() + 10_000
        // The loop stops after ten seconds. A value still Loading is returned as it is, and only a
        // null value throws.
        while ((value == null || value == Response.Loading) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return value ?: throw AssertionError("no answer")
    }

    /**
     * The cast throws on Error or Loading, so any call that did not succeed fails the test here.
     */
    private fun <T> Response<T>.data(): T = (this as Response.Success).value

    private fun activeCoupon(): CouponDetailItem {
        val list = EcouponListViewModel(get())
        list.getEcouponList()
        return list.couponListResult.answer().data().actives!!.detailActives!!.first().couponDetail!!.first()
    }

    /**
     * A new view model for each use keeps the second answer from being the first one left in
     * useCouponResult.
     */
    private fun use(coupon: CouponDetailItem): Response<*> = EcouponDetailViewModel(get(), get()).run {
        confirmUseEcoupon(coupon.refId, coupon.code, coupon.cardNo, coupon.merchantId, coupon.expiryDate)
        useCouponResult.answer()
    }

    @Test
    fun aCouponCannotBeUsedTwice() {
        val coupon = activeCoupon()
        // The first use must succeed.
        use(coupon).data()
        val second = use(coupon) as Response.Error
        // The refusal must be a server error whose retMsgCode is CPN00001.
        assertEquals("CPN00001", (second.failure as Failure.ServerError).formData?.retMsgCode)
    }
}
