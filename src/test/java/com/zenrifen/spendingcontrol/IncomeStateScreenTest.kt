package com.zenrifen.spendingcontrol

import android.view.View
import android.widget.TextView
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.customer.IncomeUpdateRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.customer.IncomeUpdateUseCase
import com.zenrifen.app.R
import com.zenrifen.cardinfo.CardPageTest
import com.zenrifen.spendingcontrol.ui.PermanentSpendingStateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get

/** SPC-07: the state of an income update under review, as the Manage tab's permanent-limit row opens it. */
class IncomeStateScreenTest : CardPageTest() {

    private fun PermanentSpendingStateActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun `an income update under review opens its state from the Manage tab, received and with no result yet`() {
        // The update filed before, as the confirmation screen sends it for the server's card.
        val card = serverCard(platinum.number)
        get<IncomeUpdateUseCase>().await(IncomeUpdateRequest(card.cardNumber!!, "MBINCCID1", "Salaried employee", "Acme Ltd",
            "C", null, card.productType!!, "C", null, null)).success()

        val page = openCardPage()
        val screen = open<PermanentSpendingStateActivity>(page.manage(page.getString(R.string.KGTN_014)))
        assertEquals("Income update for your credit card", screen.text(R.id.tvHeader))
        assertTrue(screen.text(R.id.tvStepOne), screen.text(R.id.tvStepOne).startsWith("Request received\n"))
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.clInformation).visibility)
    }
}
