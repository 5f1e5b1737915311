package com.zenrifen.pointtransfer

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.card.CardInfo2
import app.point.PointCardListDisplay
import app.point.PointTransferInfo
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.app.R
import com.zenrifen.pointtransfer.model.PointTransferSummary
import com.zenrifen.pointtransfer.ui.pointtransfer.CreatePointTransferActivity
import com.zenrifen.pointtransfer.ui.pointtransfer.SummaryPointTransferActivity
import com.zenrifen.started
import com.zenrifen.tap
import com.zenrifen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * PTR-02 (older step) and PTR-04: points typed between the two chosen cards move, and the summary shows the bank's answer.
 * Nothing in this version opens this older step, so it opens with the two cards of the server's list.
 */
class PointTransferCardStepScreenTest : ApiLayerServerTest() {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun `PTR-02 the typed points move to the chosen card and the summary opens`() {
        val app = RuntimeEnvironment.getApplication()
        val (from, to) = customer.cards
        val before = to.points
        val intent = Intent(app, CreatePointTransferActivity::class.java)
            .putExtra("POINT_TRANSFER_INFO", PointTransferInfo(serverCard(from.number).pointCard(), serverCard(to.number).pointCard()))
        val step = Robolectric.buildActivity(CreatePointTransferActivity::class.java, intent).setup().get()
        val next = step.requireViewById<View>(R.id.btnNext)
        assertFalse(next.isEnabled)

        step.requireViewById<EditText>(R.id.edtAmount).setText("100")
        assertTrue(next.isEnabled)
        // A tap comes later than the debounce window after the device's start.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        tap(next)

        // PTR-04: the summary shows the bank's reference, the moved points and the receiving card, and its button closes it.
        val summary = started(step)
        assertEquals(SummaryPointTransferActivity::class.java.name, summary.component!!.className)
        assertEquals(before + 100, to.points)
        val reference = summary.getParcelableExtra<PointTransferSummary>("POINT_TRANSFER_SUMMARY")!!.response!!.refNo!!
        val shown = Robolectric.buildActivity(SummaryPointTransferActivity::class.java, summary).setup().get()
        val seen = texts(shown.requireViewById(android.R.id.content))
        assertTrue(seen.toString(), seen.contains("%,.2f".format(to.points.toDouble())))
        assertTrue(seen.toString(), seen.any { it.endsWith(reference) })
        assertTrue(seen.toString(), seen.contains("100.00") && seen.contains(to.number))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        tap(shown.requireViewById(R.id.btnFinish))
        waitFor { shown.isFinishing }
        assertTrue(shown.isFinishing)
    }
}

/** A card of the server's card list as the point-transfer card list hands it on (PointTransferCardListActivity). */
internal fun CardInfo2.pointCard() =
    PointCardListDisplay(cardNo.orEmpty(), cardNoDisplay, cardNoMask, imageUrl, productId, holderName, cardName, point, expiryDate, null)
