/*
 * Drives the spending limit screens by raw touches and checks what the bank stub keeps. The first
 * test drags the per-payment slider on the new screen and reads the saved limit back through the
 * use case. The second walks the slide menu, the card picker and the legacy control screen,
 * handing the picker's result back to the page by hand, and checks that a typed amount moves the
 * slider.
 */
package com.zenrifen.spendingcontrol

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.card.GetSpendingControlRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.card.GetSpendingControlUseCase
import com.zenrifen.app.R
import com.zenrifen.cardinfo.CardPageTest
import com.zenrifen.layOut
import com.zenrifen.legacyCardPage
import com.zenrifen.slideMenuRow
import com.zenrifen.spendingcontrol.ui.CardSpendingControlActivity
import com.zenrifen.spendingcontrol.ui.CardSpendingControlDetailsActivity
import com.zenrifen.spendingcontrol.ui.NewSpendingControlActivity
import com.zenrifen.startedForResult
import com.zenrifen.started
import com.zenrifen.tap
import com.zenrifen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Shadows.shadowOf

/** SPC-01 on the limit screen: opened from the card page's Manage tab, a dragged limit is sent by Confirm and the bank keeps it. */
class SpendingLimitScreenTest : CardPageTest() {
    private fun View.touch(vararg steps: Pair<Int, Float>) {
        val start = SystemClock.uptimeMillis()
        // Sends one event per step, all sharing the same down time and spaced 20 ms apart at the
        // view's vertical middle; four steps fall at start, +20, +40 and +60 ms. Idling the main
        // looper afterwards runs what the touches posted.
        steps.forEachIndexed { i, (action, x) ->
            dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20L, action, x, height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `a lowered limit per payment is sent by Confirm, the bank keeps it and the screen says it is saved`() {
        bed.prefs.isLoginByPin = true
        val page = openCardPage()
        val screen = open<NewSpendingControlActivity>(page.manage(page.getString(R.string.CI_MNG_007)))
        val single = screen.requireViewById<View>(R.id.singleLimit).requireViewById<Slider>(R.id.slider)
        // Waits until the slider holds 150000, the value the drag starts from.
        waitFor { single.value == 150000f }

        val w = single.width.toFloat()
        // Presses at 90% of the width and lifts at 30%, passing 50%.
        single.touch(MotionEvent.ACTION_DOWN to w * 0.9f, MotionEvent.ACTION_MOVE to w * 0.5f,
            MotionEvent.ACTION_MOVE to w * 0.3f, MotionEvent.ACTION_UP to w * 0.3f)
        val chosen = single.value.toInt()
        // Below the starting 150000 and above zero, so the drag moved it.
        assertTrue("$chosen", chosen in 1 until 150000)
        val confirm = screen.requireViewById<View>(R.id.btConfirm)
        assertTrue(confirm.isEnabled)
        // A press and lift at x = 1, just inside the button's left edge.
        confirm.touch(MotionEvent.ACTION_DOWN to 1f, MotionEvent.ACTION_UP to 1f)

        val title = screen.requireViewById<TextView>(R.id.tvTitleToolbarDialog)
        waitFor { title.text.isNotEmpty() }
        assertEquals("Your new limits are saved.", title.text.toString())
        // Read back from the bank stub, not the screen: the kept limit is the dragged value as a
        // whole-number string.
        val kept = get<GetSpendingControlUseCase>().await(GetSpendingControlRequest(platinum.number)).success()
        assertEquals("$chosen", kept.ctlSpending?.singleLimit)
    }

    @Test
    fun `SPC-01 an amount typed in a limit of the slide menu's spending control and Done puts its slider at that amount`() {
        // English texts, as the row and amounts below are matched in English.
        bed.prefs.defaultLanguage = "EN"
        val page = legacyCardPage(customer.pin)
        slideMenuRow(page, "Spending control")
        // The started activity with request code 0x2004 is the card picker.
        val select = startedForResult(page) { it.requestCode == 0x2004 }
        val picker = open<Activity>(select.intent)
        val list = picker.requireViewById<RecyclerView>(R.id.rvListCardInfo)
        // Laid out on each poll, since the list's rows exist only after layout.
        waitFor { layOut(picker); list.childCount > 0 }
        // single fails unless exactly one row names the platinum product.
        tap((0 until list.childCount).map { list.getChildAt(it) }.single { texts(it).contains(platinum.product) })
        waitFor { picker.isFinishing }
        shadowOf(page).receiveResult(select.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // Started activities are taken in turn until the control screen; any others before it are
        // passed over.
        val control = open<CardSpendingControlActivity>(generateSequence { started(page) }.first { it.component?.className == CardSpendingControlActivity::class.java.name })
        val online = control.requireViewById<ViewGroup>(R.id.sectionCardNotPresent)
        waitFor { texts(online).contains("150,000") }
        tap(online.getChildAt(0))

        val details = open<CardSpendingControlDetailsActivity>(started(control))
        val limit = details.requireViewById<View>(R.id.amountLimit)
        val amount = limit.requireViewById<EditText>(R.id.tvAmount)
        amount.setText("50000")
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Checked right after the Done action, with no waiting.
        assertEquals(50000f, limit.requireViewById<Slider>(R.id.slider).value, 0f)
    }
}
