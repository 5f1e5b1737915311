package com.zenrifen.pointtransfer

import com.zenrifen.slide
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.card.CardInfo2
import app.point.PointCardListDisplay
import app.point.PointTransferInfo
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.app.R
import com.zenrifen.core.widget.SlideToConfirmButton
import com.zenrifen.core.widget.input.PointsTransferInputView
import com.zenrifen.pointtransfer.ui.pointtransfer.PointTransferReceiptActivity
import com.zenrifen.pointtransfer.ui.pointtransfer.input.PointTransferInputActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** PTR-03: points typed for another of the customer's cards, slid through and moved, then the receipt opens. */
class PointTransferScreenTest : ApiLayerServerTest() {

    @Test
    fun `PTR-03 the typed points move to the other card once slid through`() {
        val app = RuntimeEnvironment.getApplication()
        val (from, to) = customer.cards
        val before = to.points
        // What the card list hands on once the customer picks the receiving card: the two cards of the server's list.
        val intent = Intent(app, PointTransferInputActivity::class.java)
            .putExtra("EXTRA_POINT_TRANSFER_INFO", PointTransferInfo(serverCard(from.number).pointCard(), serverCard(to.number).pointCard()))
        val input = Robolectric.buildActivity(PointTransferInputActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val next = input.requireViewById<View>(R.id.btnNext)
        fun tapNext() {
            val now = SystemClock.uptimeMillis()
            next.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            next.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // More points than the card holds are refused with a sheet.
        input.requireViewById<PointsTransferInputView>(R.id.ptInput).binding.edtInput.setText((from.points + 1).toString())
        Thread.sleep(900)
        tapNext()
        val form = input.supportFragmentManager.fragments.single { it.javaClass.simpleName == "PointTransferInputFragment" }
        assertEquals(1, form.childFragmentManager.fragments.count { it.tag == "ErrorBottomSheetFragment.kt" })
        assertEquals(null, input.supportFragmentManager.findFragmentByTag("PointTransferConfirmFragment.kt"))

        input.requireViewById<PointsTransferInputView>(R.id.ptInput).binding.edtInput.setText("100")
        Thread.sleep(900)
        tapNext()
        val confirm = input.supportFragmentManager.findFragmentByTag("PointTransferConfirmFragment.kt")!!
        slide(confirm.requireView().findViewById<SlideToConfirmButton>(R.id.btnNext)!!)

        var receipt: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (receipt == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
            receipt = shadowOf(input).nextStartedActivity
        }
        assertEquals(PointTransferReceiptActivity::class.java.name, receipt!!.component!!.className)
        assertEquals(before + 100, to.points)
    }
}

/** A card of the server's card list as the point-transfer card list hands it on (PointTransferCardListActivity). */
internal fun CardInfo2.pointCard() =
    PointCardListDisplay(cardNo.orEmpty(), cardNoDisplay, cardNoMask, imageUrl, productId, holderName, cardName, point, expiryDate, null)
