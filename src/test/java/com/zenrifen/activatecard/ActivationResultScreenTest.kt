package com.zenrifen.activatecard

import android.app.Activity
import android.view.View
import com.zenrifen.app.R
import com.zenrifen.cardinfo.CardPageTest
import com.zenrifen.core.widget.SlideToConfirmButton
import com.zenrifen.dashboard.ui.home.NewDashboardActivity
import com.zenrifen.slide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** ACT-03, ACT-05 and ACT-07: the results of activating and requesting a card, reached from the card page's banner and buttons. */
class ActivationResultScreenTest : CardPageTest() {

    private fun Activity.shown() = texts(requireViewById<View>(android.R.id.content))

    @Test
    fun `ACT-07 a physical card requested from the card page's banner shows where it goes, and Done returns to the dashboard`() {
        val page = openCardPage()
        page.slideTo("MASTERCARD DIGITAL")
        tap(page.requireView().requireViewById(R.id.layoutRequestActivateCard))
        val request = open<Activity>(started(page.requireActivity()))
        slide(request.requireViewById<SlideToConfirmButton>(R.id.btnNext))

        val done = open<Activity>(started(request))
        val shown = done.shown()
        assertTrue(shown.toString(), shown.containsAll(listOf("MASTERCARD DIGITAL", "99/1 Example Road, Bangkok 10110 (C1)")))
        assertEquals("REQUESTED", customer.card("5520444455556666").physical)
        tap(done.requireViewById(R.id.btnDone))
        assertEquals(NewDashboardActivity::class.java.name, started(done).component!!.className)
    }
}
