/*
 * Opens DigitalCardSpendingActivity with the extras it reads, preparing them through the API layer
 * first. The platinum card is set INACTIVE, an activation OTP is sent and verified for a
 * RefAuthToken, and the card is taken from the dashboard's card list. The test checks the card
 * details shown, turns the card-not-present switch off and slides to confirm. It then expects the
 * dashboard to be started and the bank to hold the card as ACTIVE.
 */
package com.zenrifen.activatecard

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.card.otp.CardActiveVerifyOtpResponseDisplay
import com.zenrifen.activatecard.ui.spending.DigitalCardSpendingActivity
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.cardactive.CardActiveSendOtpRequest
import com.zenrifen.apilayer.repository.cardactive.CardActiveVerifyOtpRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.cardactive.CardActiveSendOtpUseCase
import com.zenrifen.apilayer.usecase.cardactive.CardActiveVerifyOtpUseCase
import com.zenrifen.app.R
import com.zenrifen.dashboard.ui.home.NewDashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.zenrifen.slide
import com.zenrifen.started
import com.zenrifen.tap
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.bank.BankServer

/** ACT-02 on DigitalCardSpendingActivity, opened with the extras it reads (nothing in the app starts it). */
class DigitalSpendingScreensTest : ApiLayerServerTest() {
    private val platinum = "4550123412341234"
    /**
     * A getter, so each use reads the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Walks the view tree depth first, collecting the text of every TextView; other leaves add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun `ACT-02 sliding after the OTP sets the channels, activates the digital card and returns to the dashboard`() {
        customer.card(platinum).status = "INACTIVE"
        // The OTP is sent with the digital-card activation type, and the bank server returns the
        // code for its reference.
        val sent = get<CardActiveSendOtpUseCase>().await(CardActiveSendOtpRequest(platinum, "ACTIVE_DIGITAL_CARD")).success()
        val verified = get<CardActiveVerifyOtpUseCase>().await(
            CardActiveVerifyOtpRequest(platinum, sent.otpRefNo!!, BankServer.otp(sent.otpRefNo), sent.otpSystemRefNo!!)
        ).success()
        // The card as the server's card list gives it; nothing in the app starts this screen, so its extras are written here.
        val card = serverCard(platinum)
        val intent = Intent(app, DigitalCardSpendingActivity::class.java)
            .putExtra("EXTRA_SELECTED_CARD", card)
            .putExtra("EXTRA_OTP_VERIFY_RESPONSE", CardActiveVerifyOtpResponseDisplay("000", verified.refAuthToken, platinum))
        val screen = Robolectric.buildActivity(DigitalCardSpendingActivity::class.java, intent).setup().get()
        // Runs the work posted to the main looper during setup before the card panel is read.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(screen.requireViewById(R.id.layoutCardInfo))
        // The panel shows the card number and the credit limit formatted as 150,000.00.
        assertTrue(shown.toString(), shown.containsAll(listOf(card.cardNumber, "150,000.00")))

        val notPresent = screen.requireViewById<SwitchCompat>(R.id.toggleCardNotPresent)
        // Tapped only if it starts on, so the switch ends off whatever its first state.
        if (notPresent.isChecked) tap(notPresent)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!notPresent.isChecked)
        slide(screen.requireViewById(R.id.btnNext))
        assertEquals(NewDashboardActivity::class.java.name, started(screen).component!!.className)
        // Sliding activated the card in the bank as well as leading to the dashboard.
        assertEquals("ACTIVE", customer.card(platinum).status)
    }
}
