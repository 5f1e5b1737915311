package com.zenrifen.installment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenrifen.app.R
import com.zenrifen.cardinfo.CardPageTest
import com.zenrifen.layOut
import com.zenrifen.started
import com.zenrifen.waitFor
import com.zenrifen.core.widget.SlideToConfirmButton
import com.zenrifen.dashboard.ui.home.NewDashboardActivity
import com.zenrifen.installment.ui.detail.NewInstallmentDetailActivity
import com.zenrifen.installment.ui.input.NewInstallmentInfoConfirmActivity
import com.zenrifen.installment.ui.input.NewInstallmentInfoInputActivity
import com.zenrifen.installment.ui.launch.transaction.AvailableTransactionActivity
import com.zenrifen.installment.ui.newlist.NewInstallmentListActivity
import com.zenrifen.installment.ui.result.NewInstallmentReceiptActivity
import com.zenrifen.slide
import com.zenrifen.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * INS-02 to INS-04: a purchase turned into installments (a 6-month plan) from the card page's Installment menu up
 * to its receipt, and the plan then listed from the flexi row of the card's Account tab and opened.
 */
class InstallmentPlansScreenTest : CardPageTest() {

    /** The first row of [list] once the screen's request has filled it, tapped; gives the row's texts. */
    private fun tapFirstRow(screen: FragmentActivity, list: Int): List<String> {
        var rows: RecyclerView? = null
        waitFor { layOut(screen); rows = screen.findViewById(list); rows!!.childCount > 0 }
        return texts(rows!!.getChildAt(0)).also { tap(rows!!.getChildAt(0)) }
    }

    @Test
    fun `INS-02 to INS-04 a purchase turned into installments reaches its receipt and is listed and opened`() {
        val page = openCardPage()
        val purchases = open<AvailableTransactionActivity>(page.action(page.getString(R.string.CI_011)))
        val merchant = tapFirstRow(purchases, R.id.rvAvailableList).first()

        val input = open<NewInstallmentInfoInputActivity>(started(purchases))
        layOut(input)
        // INS-03: each plan offered is a whole row of the plan list; the screen scrolls the last one wholly into view.
        val plans = input.requireViewById<RecyclerView>(R.id.rvInstallments)
        val rows = (0 until plans.adapter!!.itemCount).map { plans.findViewHolderForAdapterPosition(it)?.itemView }
        assertTrue(rows.size >= 3 && rows.all { it != null && it.top >= 0 && it.bottom <= plans.height })
        rows.last()!!.run { requestRectangleOnScreen(android.graphics.Rect(0, 0, width, height), true); layOut(input)
            val at = IntArray(2).also { getLocationInWindow(it) }; assertTrue(at[1] >= 0 && at[1] + height <= 1920) }
        var plan: View = find(input.window.decorView) { it is TextView && it.text == "6 months" }!!
        while (!plan.isClickable) plan = plan.parent as View
        tap(plan)
        assertTrue(readable(input.requireViewById(R.id.btnNext)))
        tap(input.requireViewById(R.id.btnNext))
        val confirm = open<NewInstallmentInfoConfirmActivity>(started(input))
        layOut(confirm)
        // INS-03: the confirm's headings read on the dark page.
        assertTrue(listOf(R.id.tvTitle, R.id.tvTitleInstallmentDetail).all { readable(confirm.requireViewById(it)) })
        slide(confirm.requireViewById<SlideToConfirmButton>(R.id.btnConfirm))

        val receiptIntent = started(confirm)
        val receipt = open<NewInstallmentReceiptActivity>(receiptIntent)
        layOut(receipt)
        val reference = receiptIntent.getStringExtra("EXTRA_REF_CODE")!!
        val shown = texts(receipt.requireViewById(android.R.id.content))
        assertTrue(shown.toString(), reference.isNotEmpty() && shown.any { it.endsWith(reference) })
        // The detail rows: the merchant, the amount, the plan's rate and the transaction date.
        assertTrue(shown.toString(), receipt.requireViewById<RecyclerView>(R.id.rvSlipList).childCount >= 4)
        tap(receipt.requireViewById(R.id.btnDone))
        assertTrue(receipt.isFinishing)
        assertEquals(NewDashboardActivity::class.java.name, started(receipt).component!!.className)

        // The card page opened again: the flexi row of its Account tab opens the plans; the new one opens with its merchant.
        controller.close()
        val again = openCardPage()
        val flexi = again.getString(R.string.CI_022)
        again.openTab("Account") { it.contains(flexi) }
        var row: View = find(again.requireView().requireViewById(R.id.vpCardInfoDetails)) { it is TextView && it.text == flexi }!!
        while (row !is com.zenrifen.cardinfo.widget.CardInfoDetailsView) row = row.parent as View
        tap(row)
        val list = open<NewInstallmentListActivity>(started(again.requireActivity()))
        tapFirstRow(list, R.id.rvInstallmentList)
        assertTrue(readable(list.requireViewById<RecyclerView>(R.id.rvInstallmentList).getChildAt(0).requireViewById(R.id.tvInstallmentDesc)))
        val detail = open<NewInstallmentDetailActivity>(started(list))
        val details = detail.requireViewById<View>(R.id.layoutDetails)
        waitFor { texts(details).contains(merchant) }
        assertTrue(texts(details).toString(), texts(details).contains(merchant))
        // INS-02: the title above the rows, and the rows' texts readable on the screen.
        layOut(detail)
        val title = (details.parent as View).requireViewById<TextView>(R.id.tvTitle)
        assertTrue(title.bottom <= detail.requireViewById<View>(R.id.layoutAmountDetails).top)
        assertTrue(listOf(title, find(details) { it is TextView && it.text == merchant } as TextView).all { readable(it) })
        // The plan's monthly rate as a rate, and the day the plan was made.
        val today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        assertEquals(listOf("Transaction date", today), texts(details).takeLast(2))
        assertEquals(listOf("Interest rate", "0.69%"), texts(detail.requireViewById(R.id.layoutAmountDetails)).takeLast(2))
    }
}
