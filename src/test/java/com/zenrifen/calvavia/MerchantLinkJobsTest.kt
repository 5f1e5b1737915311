/*
 * Checks that asking the partner list for a card number the customer does not hold ends in a
 * server error. The check goes through the view model and its live data.
 */
package com.zenrifen.calvavia

import android.os.Looper
import androidx.lifecycle.LiveData
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.calvavia.ui.merchant.MerchantListViewModel
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Shadows.shadowOf

/** CLV-02: the partner list of a card that is not the customer's, against the bank server (the linking itself: PartnerLinkScreenTest). */
class MerchantLinkJobsTest : ApiLayerServerTest() {

    /**
     * Idles the main looper every 5 ms until the live data holds something other than null or
     * Loading, for at most 10 seconds. It then returns whatever is held and throws only if that is
     * still null.
     */
    private fun <T> LiveData<Response<T>>.answer(): Response<T> {
        val deadline = System.currentTimeMillis() + 10_000
        while ((value == null || value == Response.Loading) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return value ?: throw AssertionError("no answer")
    }

    @Test
    fun aCardThatIsNotTheCustomersGetsNoPartners() {
        val merchants = MerchantListViewModel(get())
        merchants.getMerchantList("4000000000000000")
        assertTrue((merchants.merchants.answer() as Response.Error).failure is Failure.ServerError)
    }
}
