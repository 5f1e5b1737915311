package com.zenrifen.spendingcontrol

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.spending.model.PermanentSpendingStateModel
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.app.R
import com.zenrifen.spendingcontrol.ui.PermanentSpendingStateActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** SPC-05: the state of an income update as the spending screens open it. */
class IncomeStateScreenTest : ApiLayerServerTest() {

    private fun open(state: String): PermanentSpendingStateActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PermanentSpendingStateActivity::class.java)
            .putExtra("EXTRA_PERMANENT_SPENDING_STATE",
                PermanentSpendingStateModel("Platinum", "CREDIT", state, "01/12/2026", "05/12/2026", "05/03/2027"))
        val activity = Robolectric.buildActivity(PermanentSpendingStateActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun PermanentSpendingStateActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun anApprovedUpdateShowsItsResultAndWhenTheCustomerMayApplyAgain() {
        val screen = open("IN_APPROVED")
        assertEquals("Income update for your credit card", screen.text(R.id.tvHeader))
        assertEquals("Request received\n01/12/2026", screen.text(R.id.tvStepOne))
        assertEquals("Approved", screen.text(R.id.tvStepThree))
        assertEquals("05/12/2026", screen.text(R.id.tvDateResult))
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.clInformation).visibility)
        assertEquals("You can apply again from 05/03/2027", screen.text(R.id.tvInformation))
    }

    @Test
    fun aCancelledUpdateShowsNoRemark() {
        val screen = open("IN_CANCEL")
        assertEquals("Cancelled", screen.text(R.id.tvStepThree))
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.tvRemark).visibility)
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.tvRemarkValue).visibility)
    }
}
