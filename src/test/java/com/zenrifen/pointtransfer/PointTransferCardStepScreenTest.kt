package com.zenrifen.pointtransfer

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.point.PointTransferInfo
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.app.R
import com.zenrifen.pointtransfer.ui.pointtransfer.CreatePointTransferActivity
import com.zenrifen.pointtransfer.ui.pointtransfer.SummaryPointTransferActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** PTR-02 (older step): points typed between the two chosen cards move, and the summary shows the receiving card's new balance. */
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
        next.performClick()

        var summary: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (summary == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
            summary = shadowOf(step).nextStartedActivity
        }
        assertEquals(SummaryPointTransferActivity::class.java.name, summary!!.component!!.className)
        assertEquals(before + 100, to.points)
        val shown = Robolectric.buildActivity(SummaryPointTransferActivity::class.java, summary).setup().get()
        assertTrue(texts(shown.requireViewById(android.R.id.content)).contains("%,.2f".format(to.points.toDouble())))
    }
}
