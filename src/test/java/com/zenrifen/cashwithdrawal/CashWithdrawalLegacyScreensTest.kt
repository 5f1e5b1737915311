package com.zenrifen.cashwithdrawal

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.cw.CashWithdrawalResponse
import com.zenrifen.apilayer.repository.dashboard.DashboardRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.dashboard.GetDashboardUseCase
import com.zenrifen.app.R
import com.zenrifen.cashwithdrawal.di.CashWithdrawalModule
import com.zenrifen.cashwithdrawal.ui.NewCashWithdrawalConfirmActivity
import com.zenrifen.cashwithdrawal.ui.input.CashWithdrawalInfo
import com.zenrifen.cashwithdrawal.ui.input.CashWithdrawalInputActivity
import com.zenrifen.cashwithdrawal.ui.landing.AccountDisplayModel
import com.zenrifen.cashwithdrawal.ui.result.CashWithdrawalResultActivity
import com.zenrifen.dashboard.ui.home.NewDashboardActivity
import com.zenrifen.onboard.OnboardScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** CWD-07: the legacy amount, confirm and result screens, opened with the extras they read. */
class CashWithdrawalLegacyScreensTest : OnboardScreenTest() {
    private val account = AccountDisplayModel("1234567890", "Somchai Jaidee", "SA", "xxx-x-x7890-x", "1", "002", null, "Bangkok Bank")

    private fun text(root: View, row: Int, field: Int) =
        root.findViewById<View>(row)!!.findViewById<TextView>(field)!!.text.toString()

    @Test
    fun `CWD-07 an amount is confirmed and handed on, and the result lists it with a way home`() {
        val card = logIn().cards.first { it.kind == "PROUD" }
        CashWithdrawalModule.load()
        val selected = koin<GetDashboardUseCase>().await(DashboardRequest()).success().cardTypes!!
            .flatMap { type -> type.groups!!.flatMap { it.lists.orEmpty() } }.single { it.cardNo == card.number }
        val input = launch(CashWithdrawalInputActivity::class.java, Intent()
            .putExtra(CashWithdrawalInputActivity.EXTRA_SELECTED_CARD, selected)
            .putExtra(CashWithdrawalInputActivity.EXTRA_SELECTED_ACCOUNT, account))
        layOut(input)
        assertEquals(card.product, input.requireViewById<TextView>(R.id.tvFromCardName).text.toString())
        assertEquals("Savings account", input.requireViewById<TextView>(R.id.tvToBankName).text.toString())
        assertEquals("XXXXXX7890", input.requireViewById<TextView>(R.id.tvAccountNo).text.toString())
        val tabs = input.requireViewById<TabLayout>(R.id.tabCashWithDrawl)
        assertEquals(listOf("Full amount", "Installments"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        input.requireViewById<EditText>(R.id.etCwAmount).setText("5000")
        input.requireViewById<Button>(R.id.btCwNext).performClick()
        val confirmMode = waitForStarted("confirm page")
        assertEquals(CashWithdrawalInputActivity::class.java.name, confirmMode.component!!.className)

        val confirm = launch(CashWithdrawalInputActivity::class.java, confirmMode)
        layOut(confirm)
        assertEquals(View.GONE, confirm.requireViewById<View>(R.id.tabCashWithDrawl).visibility)
        assertEquals("5,000.00", text(confirm.window.decorView, R.id.layoutCwAmount, R.id.tvValue))
        confirm.requireViewById<Button>(R.id.btCwConfirm).performClick()
        val handedOn = waitForStarted("withdrawal confirm screen")
        assertEquals(NewCashWithdrawalConfirmActivity::class.java.name, handedOn.component!!.className)
        val info = handedOn.getParcelableExtra<CashWithdrawalInfo>("EXTRA_CASH_WITHDRAWAL_INFO")!!
        assertEquals(5000.0, info.amount, 0.0)
        assertEquals(1, info.paymentType)

        val result = launch(CashWithdrawalResultActivity::class.java, Intent()
            .putExtra("extra_cash_withdrawal_result", CashWithdrawalResponse("proud", "5000", "CW1",
                "1234567890", "15/12/2026 10:00", "0000", null, card.number))
            .putExtra("extra_bank_name", "Bangkok Bank"))
        val content = result.requireViewById<View>(R.id.layoutCashWithdrawalContent)
        assertEquals("5,000.00", text(content, R.id.layoutAmount, R.id.tvValue))
        assertEquals("Bangkok Bank", text(content, R.id.layoutBankName, R.id.tvUnit))
        assertEquals("XXXXXX7890", text(content, R.id.layoutAccountNo, R.id.tvUnit))
        result.requireViewById<Button>(R.id.btClose).performClick()
        assertTrue(result.isFinishing)
        assertEquals(NewDashboardActivity::class.java.name, waitForStarted("dashboard").component!!.className)
    }
}
