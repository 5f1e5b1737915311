package com.zenrifen.spendingcontrol

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.form.model.DocumentBundle
import app.form.model.IncomeFormDetails
import app.form.model.IncomeInput
import com.google.android.material.slider.Slider
import com.zenrifen.app.R
import com.zenrifen.cardinfo.CardPageTest
import com.zenrifen.cardinfo.model.MenuEnum
import com.zenrifen.dashboard.ui.home.NewDashboardActivity
import com.zenrifen.lorlemex.ui.temporarycredit.CreateTemporaryCreditActivity
import com.zenrifen.spendingcontrol.ui.PermanentSpendingConfirmationActivity
import com.zenrifen.spendingcontrol.ui.PermanentSpendingSuccessActivity
import com.zenrifen.networks.model.Response
import com.zenrifen.started
import com.zenrifen.startedForResult
import com.zenrifen.tap
import com.zenrifen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.bank.BankServer

/** SPC-07 and TCL-04: the income update's result, and the temporary credit line from the card page's Manage tab to its summary. */
class IncomeAndCreditLineScreenTest : CardPageTest() {

    @Test
    fun `SPC-07 the income update confirmed on its last screen shows the bank's reference and Done goes home`() {
        openMainScreen()
        val work = IncomeInput("EMPLOYEE", "Salaried employee", "EMPLOYEE")
        // What the upload screen hands on (IncomeUploadViewModel.submitUploadRequest): the card, the form, its reference.
        val filed = DocumentBundle(serverCard(platinum.number), IncomeFormDetails(work, IncomeInput("C", "Acme Ltd", "C"), null, null),
            emptyList(), null, "MBINCCID20261215000000000", null, null, null)
        val confirm = open<PermanentSpendingConfirmationActivity>(Intent(RuntimeEnvironment.getApplication(),
            PermanentSpendingConfirmationActivity::class.java).putExtra("EXTRA_PERMANENT_SPENDING_MODEL", filed))
        tap(confirm.binding.btConfirm)
        // No earlier update: the sheet asks once more before the update is sent.
        waitFor { confirm.supportFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        tap(confirm.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView().requireViewById(R.id.btnPositive))

        val screen = open<PermanentSpendingSuccessActivity>(started(confirm))
        val answer = (confirm.viewModel.confirmResult.value as Response.Success).value!!
        val shown = texts(screen.binding.root)
        assertTrue(shown.toString(), shown.any { it.endsWith(answer.referenceId!!) })
        assertTrue(shown.containsAll(listOf("Salaried employee", "Acme Ltd", answer.transactionDate)))

        tap(screen.binding.btnDone)
        assertEquals(NewDashboardActivity::class.java.name, started(screen).component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun `TCL-04 a raise confirmed with the OTP shows its summary on the card's figures, and Close returns to the dashboard`() {
        val page = openCardPage()
        val create = open<CreateTemporaryCreditActivity>(page.manage(page.getString(MenuEnum.TEMPORARY_CREDIT_LIMIT.title())))
        val amount = create.requireViewById<Slider>(R.id.slideCreditAmount)
        waitFor { amount.valueTo == 45000f }
        amount.drag(0.02f, 1f)
        tap(create.requireViewById(R.id.edtReason))
        waitFor { create.supportFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        val sheet = create.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView()
        var travel: View = find(sheet) { it is TextView && it.text == "Travel" }!!
        while (!travel.isClickable) travel = travel.parent as View
        tap(travel)
        waitFor { create.requireViewById<View>(R.id.btnNext).isEnabled }
        tap(create.requireViewById(R.id.btnNext))

        val confirm = open<Activity>(started(create))
        tap(confirm.requireViewById(R.id.confirmButton))
        val asked = startedForResult(confirm) { it.requestCode == 1204 }
        val otp = open<Activity>(started(confirm))
        otp.requireViewById<EditText>(R.id.etOTPPin).setText(BankServer.otp(otp.requireViewById<TextView>(R.id.tvReferCode).text.toString()))
        waitFor { otp.isFinishing }
        shadowOf(confirm).receiveResult(asked.intent, shadowOf(otp).resultCode, shadowOf(otp).resultIntent)

        val summary = open<Activity>(started(confirm))
        val shown = texts(summary.requireViewById(android.R.id.content))
        assertTrue(shown.toString(), shown.containsAll(listOf("VISA PLATINUM", "Travel", "45,000.00", "126,549.50", "171,549.50")))
        assertEquals(195000.0, platinum.creditLimit.toDouble(), 0.0)
        tap(summary.requireViewById(R.id.btnClose))
        val home = started(summary)
        assertEquals(NewDashboardActivity::class.java.name, home.component!!.className)
        assertTrue(home.getBooleanExtra("FLAG_FINISH", false))
    }

    /** A finger's drag along the slider from this share of its width to that one. */
    private fun View.drag(from: Float, to: Float) {
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, share: Float) = dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, width * share, height / 2f, 0))
        touch(MotionEvent.ACTION_DOWN, from)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, from + (to - from) * it / 10) }
        touch(MotionEvent.ACTION_UP, to)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
