/*
 * Tests the point redemption and transfer view models directly against the bank server that
 * `ApiLayerServerTest` provides. Each test builds its view models with Koin's `get()` and calls a
 * request method. It then waits on the matching `LiveData` with `answer`, and unwraps the result
 * with `data` for success or `refusal` for a server error code. It checks the stub customer's
 * points for any movement or its absence. The last test exercises the amount-parsing extensions
 * with no server.
 */
package com.zenrifen.renvirix

import android.os.Looper
import androidx.lifecycle.LiveData
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.repository.point.CheckMemberIdResponse
import com.zenrifen.apilayer.repository.point.MAAIPointRequest
import com.zenrifen.apilayer.repository.point.PointTransferRequest
import com.zenrifen.apilayer.repository.point.RedeemConfirmRequest
import com.zenrifen.apilayer.repository.point.RedeemRequest
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.pointtransfer.ui.pointtransfer.PointTransferViewModel
import com.zenrifen.pointtransfer.ui.pointtransfer.category.PointTransferCategoryViewModel
import com.zenrifen.pointtransfer.ui.pointtransfer.input.PointTransferInputViewModel
import com.zenrifen.renvirix.extensions.subtractAmounts
import com.zenrifen.renvirix.extensions.toDoubleSafe
import com.zenrifen.renvirix.ui.confirm.PointRedeemConfirmViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Shadows.shadowOf

/** RDM-04 and PTR-02/03: the refusals of the point redemption and transfer view models and a transfer to a partner's member id, against the bank server (the card page's paths: RedemptionScreenTest, PointTransferEntryScreenTest). */
class PointsJobsTest : ApiLayerServerTest() {

    /**
     * Idles the main looper every 5 ms so values posted from other threads land, for up to 10 s.
     * Null after the deadline throws; a value still at `Loading` is returned and fails the casts
     * below.
     */
    private fun <T> LiveData<T>.answer(): T {
        val deadline = System.currentTimeMillis() + 10_000
        while ((value == null || value == Response.Loading) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return value ?: throw AssertionError("no answer")
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> Any?.data(): T = (this as Response.Success<*>).value as T

    /**
     * Works only for an `Error` carrying `ServerError`; the result is null when that failure has
     * no `formData`.
     */
    private fun Any?.refusal(): String? =
        ((this as Response.Error).failure as Failure.ServerError).formData?.retMsgCode

    @Test
    fun aRedemptionWithTheWrongExpiryOrTooFewPointsIsRefused() {
        val card = customer.cards.first()
        val confirm = PointRedeemConfirmViewModel(get(), get(), get(), get())
        // "0101" differs from the card's expiry, which the second call passes and which is refused
        // instead for points.
        confirm.redeemConfirm(card.number, "CB100", card.product, 1000.0, 100.0, 1, "N", "ORDER1", "0101")
        assertEquals("CC00090125", confirm.redeemConfirmResult.answer().refusal())
        // 999 points is one short of the 1000 requested below.
        card.points = 999
        val again = PointRedeemConfirmViewModel(get(), get(), get(), get())
        again.redeemConfirm(card.number, "CB100", card.product, 1000.0, 100.0, 1, "N", "ORDER2", card.expiry)
        assertEquals("CC00090113", again.redeemConfirmResult.answer().refusal())
        assertEquals(999L, card.points)
    }

    @Test
    fun aPartnerIsPickedAndPointsAreSentToAValidMembership() {
        val card = customer.cards.first()
        val category = PointTransferCategoryViewModel(get(), get())
        category.transferRequest(RedeemRequest(card.number, "AIRMILES", card.product))
        // The partner code "AIRMILES" answers with the name "Airline miles".
        assertEquals("Airline miles", category.redeemResult.answer().data<com.zenrifen.apilayer.repository.point.RedeemResponse>().name)
        category.getMaaiPoint(MAAIPointRequest())
        // The member id that the MAAI lookup returns is the valid one used below; both `!!` fail
        // the test if it is absent.
        val member = category.maaiPointResult.answer()
            .data<com.zenrifen.apilayer.repository.point.MAAIPointResponse>().response!!.memberId!!

        val input = PointTransferInputViewModel(get(), get(), get(), get())
        input.checkMemberId("1234567890", "")
        // An unknown member id is refused with "PTR00001".
        assertEquals("PTR00001", input.checkMemberIdResult.answer().refusal())
        val checked = PointTransferInputViewModel(get(), get(), get(), get())
        checked.checkMemberId(member, "")
        checked.checkMemberIdResult.answer().data<CheckMemberIdResponse>()

        val points = card.points
        // The transfer is issued on `input`, the view model whose check was refused, and 300.0
        // points are sent.
        input.transferMember(RedeemConfirmRequest(card.number, "MAAI", card.product, member, card.expiry, "Y", 300.0, 0.0, 1, "ORDER1"))
        input.transferMemberResult.answer().data<Any>()
        assertEquals(points - 300, card.points)
    }

    @Test
    fun pointsBeyondTheBalanceDoNotMoveToAnotherCard() {
        val (from, to) = customer.cards
        val before = to.points
        val refused = PointTransferViewModel(get(), get(), get(), get(), get())
        // One point more than the source card holds is requested, so the destination's points must
        // stay as they were.
        refused.pointTransfer(PointTransferRequest(from.number, null, to.number, null, (from.points + 1).toInt(), "ORDER2"))
        assertEquals("CC00090113", refused.pointTransferLiveData.answer().refusal())
        assertEquals(before, to.points)
    }

    @Test
    fun pointAmountsAreReadWithCommasAndASingleDecimalPoint() {
        // Thousands commas are removed before parsing; a second decimal point or empty text yields
        // 0.0 rather than an exception.
        assertEquals(1200.5, "1,200.50".toDoubleSafe(), 0.0)
        assertEquals(0.5, ".5".toDoubleSafe(), 0.0)
        assertEquals(0.0, "1.2.3".toDoubleSafe(), 0.0)
        assertEquals(0.0, "".toDoubleSafe(), 0.0)
        // Subtracts the argument from the receiver; for example, 400 − 500 gives −100.0.
        assertEquals(0.0, "500".subtractAmounts("500.0"), 0.0)
        assertEquals(-100.0, "400".subtractAmounts("500"), 0.0)
    }
}
