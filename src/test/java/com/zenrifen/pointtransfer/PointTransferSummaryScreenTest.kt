package com.zenrifen.pointtransfer

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.point.PointTransferRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.point.PointTransferUseCase
import com.zenrifen.app.R
import com.zenrifen.pointtransfer.model.PointTransferSummary
import com.zenrifen.pointtransfer.ui.pointtransfer.SummaryPointTransferActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** PTR-04: the older flow's transfer summary shows the bank's answer for points moved between the customer's cards. */
class PointTransferSummaryScreenTest : ApiLayerServerTest() {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun `PTR-04 the summary shows the transfer's reference and moved points and its button closes it`() {
        val app = RuntimeEnvironment.getApplication()
        val (from, to) = customer.cards
        val moved = get<PointTransferUseCase>().await(PointTransferRequest(from.number, from.product, to.number, to.product, 840, "ORDER1")).success()

        val intent = Intent(app, SummaryPointTransferActivity::class.java)
            .putExtra("POINT_TRANSFER_SUMMARY", PointTransferSummary(moved, from.number, to.number, to.points.toDouble()))
        val summary = Robolectric.buildActivity(SummaryPointTransferActivity::class.java, intent).setup().get()
        val shown = texts(summary.requireViewById(android.R.id.content))
        assertTrue(shown.toString(), shown.any { it.endsWith(moved.refNo!!) })
        assertTrue(shown.toString(), shown.contains("840.00"))
        assertTrue(shown.toString(), shown.contains(to.number))

        // A tap comes later than the debounce window after the device's start.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        summary.requireViewById<View>(R.id.btnFinish).performClick()
        assertTrue(summary.isFinishing)
    }
}
