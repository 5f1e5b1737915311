package com.zenrifen.topup

import com.zenrifen.slide
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.cardinfo.CardPageTest
import topup.model.MemberReceiverDisplay
import com.zenrifen.core.widget.SlideToConfirmButton
import com.zenrifen.started
import com.zenrifen.tap
import com.zenrifen.topup.ui.OnBoardTopUpActivity
import com.zenrifen.topup.ui.TopUpActivity
import com.zenrifen.topup.ui.input.TopUpInputActivity
import com.zenrifen.topup.ui.receipt.TopUpReceiptActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/** TOP-01 to TOP-03: from the card page's top-up row for the cash card, the amount picked from the rows is slid through and charged, then the receipt shows it and its Done opens the login. */
// The phone the start command presents: the screen has room for the amount rows.
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp-xxhdpi")
class TopUpScreenTest : CardPageTest() {

    @Test
    fun `TOP-01 to TOP-03 the cash card's wallet is looked up, a picked amount is slid through, charged to the card and its receipt shown`() {
        bed.prefs.isLoginByPin = true
        val bankCard = customer.card("6011555566667777")
        val owed = bankCard.balance
        val page = openCardPage(bankCard.product, R.id.llPersonalLoan)
        val gate = open<OnBoardTopUpActivity>(page.action(page.getString(R.string.TUMI_001)))
        val topUp = Robolectric.buildActivity(TopUpActivity::class.java, started(gate)).setup().get()
        tap(topUp.requireViewById(R.id.llTopUp))
        val opened = started(topUp)
        // TOP-01: the wallet the inquiry found for the card is handed on to the amount step.
        val wallet = opened.getParcelableExtra<MemberReceiverDisplay>("EXTRA_RECEIVER")!!
        assertEquals("**** ${wallet.accountNumber!!.takeLast(4)}", wallet.displayAccount)
        val input = Robolectric.buildActivity(TopUpInputActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Over the top-up limit the next button stays off.
        input.requireViewById<EditText>(R.id.edtAmount).setText("50000")
        val next = input.requireViewById<android.widget.Button>(R.id.btnNext)
        // TOP-02: the next button reads on the dark page, off and on.
        assertTrue("the next button can't be read while off", !next.isEnabled && next.text.toString() == "Prepaid top-up" && readable(next))
        // The amount rows: "Other" clears the field, then the 300 row fills it (the list lays out again between).
        val rows = input.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvTopUpInt)
        fun row(text: String) = (0 until rows.childCount).map { rows.getChildAt(it) as android.widget.RadioButton }.single { it.text.toString() == text }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        tap(row("Other"))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        tap(row("300"))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals("300", input.requireViewById<EditText>(R.id.edtAmount).text.toString())
        // TOP-02: the amount rows read on the dark page, and the available credit stands clear of its label.
        assertTrue((0 until rows.childCount).all { readable(rows.getChildAt(it) as android.widget.TextView) })
        assertTrue(com.zenrifen.drawnApart(input.requireViewById(R.id.tvAvailableBalance), input.requireViewById(R.id.tvAvailableBalanceValue)))
        // TOP-01/03: "Other" takes an amount of the customer's own within the screen's range.
        tap(row("Other"))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        input.requireViewById<EditText>(R.id.edtAmount).setText("750")
        assertTrue("the next button can't be read while on", next.isEnabled && readable(next))
        tap(next)
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = input.supportFragmentManager.findFragmentByTag("TopUpConfirmFragment.kt")!!
        slide(confirm.requireView().findViewById<SlideToConfirmButton>(R.id.btnNext)!!)

        var receipt: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (receipt == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
            receipt = shadowOf(input).nextStartedActivity
        }
        assertEquals(TopUpReceiptActivity::class.java.name, receipt!!.component!!.className)
        assertEquals(bankCard.number, receipt.getParcelableExtra<CardInfo2>("EXTRA_CARD_LIST_SELECTED")!!.cardNumber)
        assertEquals(owed.add(BigDecimal("760.70")), bankCard.balance)

        val reference = receipt.getStringExtra("EXTRA_REF_CODE")!!
        val slip = Robolectric.buildActivity(TopUpReceiptActivity::class.java, receipt).setup().get()
        val shown = texts(slip.requireViewById(android.R.id.content))
        assertTrue(shown.toString(), reference.isNotEmpty() && shown.any { it.endsWith(reference) } && "750.00" in shown)
        // Done closes the receipt for the customer's login.
        tap(slip.requireViewById(R.id.btnDone))
        assertEquals(com.zenrifen.login.ui.login.LoginActivity::class.java.name, started(slip).component!!.className)
    }
}
