/*
 * Files one income update straight through the use case, then reopens the state screen from the
 * Manage tab at set times after filing and checks each stage the screen shows. The bank stub reads
 * its step length from a system property, so the test sets it before anything runs and clears it
 * at the end. The local state helper sleeps by the wall clock from the filing moment, so the stage
 * seen depends only on elapsed real time.
 */
package com.zenrifen.spendingcontrol

import android.view.View
import android.widget.ImageView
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
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** SPC-07: the state of an income update, as the Manage tab's permanent-limit row opens it while the bank's review moves on. */
class IncomeStateScreenTest : CardPageTest() {

    /**
     * The view's current text as a String, for plain equality checks.
     */
    private fun PermanentSpendingStateActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()
    /**
     * The resource id the ImageView's drawable was built from, read through its Robolectric
     * shadow; null when the view has no drawable.
     */
    private fun PermanentSpendingStateActivity.icon(id: Int) = requireViewById<ImageView>(id).drawable?.let { shadowOf(it).createdFromResId }

    @Test
    fun `an income update's state from the Manage tab, received, then considered, then rejected as it named no document`() {
        System.setProperty("stubs.bank.incomeReviewSeconds", "8") // each review step takes 8 s here
        try {
            val page = openCardPage()
            // The update filed, as the confirmation screen sends it for the server's card, naming no document.
            val card = serverCard(platinum.number)
            // Taken just before the call: each state check counts its delay from here.
            val filed = System.currentTimeMillis()
            get<IncomeUpdateUseCase>().await(IncomeUpdateRequest(card.cardNumber!!, "MBINCCID1", "Salaried employee", "Acme Ltd",
                "C", null, card.productType!!, "C", null, null)).success()
            fun state(afterSeconds: Int): PermanentSpendingStateActivity {
                // Sleeps until afterSeconds have passed since filing, clamped at zero because
                // Thread.sleep rejects a negative time; with filing at 0 and the clock at 2,000
                // ms, state(9) sleeps 7,000 ms. Each call opens a fresh screen.
                Thread.sleep(maxOf(0, filed + afterSeconds * 1000L - System.currentTimeMillis()))
                return open(page.manage(page.getString(R.string.KGTN_014)))
            }

            val received = state(0)
            assertEquals("Income update for your credit card", received.text(R.id.tvHeader))
            assertTrue(received.text(R.id.tvStepOne), received.text(R.id.tvStepOne).startsWith("Request received\n"))
            assertTrue(readable(received.requireViewById(R.id.tvHeader)) && readable(received.requireViewById(R.id.tvStepOne)))
            assertEquals(R.drawable.ic_radio_empty, received.icon(R.id.ivStepTwo))
            assertEquals(View.GONE, received.requireViewById<View>(R.id.clInformation).visibility)

            // 9 s is one second past the first 8 s step.
            val considered = state(9)
            assertEquals(R.drawable.ic_radio_selected_green, considered.icon(R.id.ivStepTwo))
            assertEquals("Under review", considered.text(R.id.tvStepTwo))
            assertEquals(View.GONE, considered.requireViewById<View>(R.id.clInformation).visibility)

            // 17 s is one second past two 8 s steps (16 s).
            val rejected = state(17)
            assertEquals(listOf(R.drawable.ic_radio_approved, R.drawable.ic_radio_rejected), listOf(rejected.icon(R.id.ivStepTwo), rejected.icon(R.id.ivStepThree)))
            assertEquals("Rejected", rejected.text(R.id.tvStepThree))
            // Thirty days from today, in the dd/MM/yyyy form the screen's sentence uses.
            val again = LocalDate.now().plusDays(30).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
            assertEquals("You can apply again from $again", rejected.text(R.id.tvInformation))
            assertTrue(readable(rejected.requireViewById(R.id.tvInformation)))
            assertEquals(View.VISIBLE, rejected.requireViewById<View>(R.id.clInformation).visibility)
            // The steps' icons, then their texts, one, two, three from the top.
            com.zenrifen.layOut(rejected)
            val tops = listOf(R.id.ivStepOne, R.id.ivStepTwo, R.id.ivStepThree, R.id.tvStepOne, R.id.tvStepTwo, R.id.tvStepThree).map { rejected.requireViewById<View>(it).top }
            // distinct().sorted() equals the list only when each top is strictly greater than the
            // one before it, so two of these views on one line fail.
            assertEquals(tops.distinct().sorted(), tops)
        } finally {
            // Cleared even when an assertion fails, so later tests see no shortened review.
            System.clearProperty("stubs.bank.incomeReviewSeconds")
        }
    }
}
