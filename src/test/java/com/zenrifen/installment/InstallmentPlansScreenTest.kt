package com.zenrifen.installment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.card.CardInfo2
import app.navigation2.ReceiptNavigator
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.dashboard.DashboardRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.dashboard.GetMappedDashboardDataUseCase
import com.zenrifen.app.R
import com.zenrifen.core.widget.SlideToConfirmButton
import com.zenrifen.installment.ui.detail.NewInstallmentDetailActivity
import com.zenrifen.installment.ui.input.NewInstallmentInfoConfirmActivity
import com.zenrifen.installment.ui.input.NewInstallmentInfoInputActivity
import com.zenrifen.installment.ui.launch.transaction.AvailableTransactionActivity
import com.zenrifen.installment.ui.newlist.NewInstallmentListActivity
import com.zenrifen.installment.ui.result.NewInstallmentReceiptActivity
import com.zenrifen.onboard.OnboardScreenTest
import com.zenrifen.slide
import com.zenrifen.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * INS-02 to INS-04: with the customer's cards from the bank server, a purchase turned into
 * installments from the card page's Installment menu up to its receipt, and the plan then listed
 * from the card's flexi row and opened.
 */
class InstallmentPlansScreenTest : OnboardScreenTest() {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun cards(): List<CardInfo2> = koin<GetMappedDashboardDataUseCase>().await(DashboardRequest()).success()
        .flatMap { type -> type.group.flatMap { it.lists.orEmpty() } }

    /** The first row of [list] once the screen's request has filled it, tapped; gives the row's texts. */
    private fun tapFirstRow(screen: FragmentActivity, list: Int): List<String> {
        var rows: RecyclerView? = null
        waitUntil("rows") { layOut(screen); rows = screen.findViewById(list); rows!!.childCount > 0 }
        return texts(rows!!.getChildAt(0)).also { tap(rows!!.getChildAt(0)) }
    }

    @Test
    fun `INS-02 to INS-04 a purchase turned into installments reaches its receipt and is listed and opened`() {
        logIn()
        val cards = cards()
        val card = cards.first { it.installmentAvailable == true && it.installmentActive == true }
        // What the card page's Installment menu calls.
        koin<ReceiptNavigator>().openReceipt(launch(FragmentActivity::class.java), card,
            ArrayList(cards.filter { it.installmentAvailable == true && it.installmentActive == true }))
        val purchases = launch(AvailableTransactionActivity::class.java, waitForStarted("eligible purchases"))
        val merchant = tapFirstRow(purchases, R.id.rvAvailableList).first()

        val inputIntent = waitForStarted("plan screen")
        assertEquals(NewInstallmentInfoInputActivity::class.java.name, inputIntent.component!!.className)
        val input = launch(NewInstallmentInfoInputActivity::class.java, inputIntent)
        layOut(input)
        tap(input.requireViewById(R.id.btnNext))
        val confirmIntent = waitForStarted("confirm screen")
        assertEquals(NewInstallmentInfoConfirmActivity::class.java.name, confirmIntent.component!!.className)
        val confirm = launch(NewInstallmentInfoConfirmActivity::class.java, confirmIntent)
        layOut(confirm)
        slide(confirm.requireViewById<SlideToConfirmButton>(R.id.btnConfirm))

        val receiptIntent = waitForStarted("receipt")
        assertEquals(NewInstallmentReceiptActivity::class.java.name, receiptIntent.component!!.className)
        val receipt = launch(NewInstallmentReceiptActivity::class.java, receiptIntent)
        layOut(receipt)
        val reference = receiptIntent.getStringExtra("EXTRA_REF_CODE")!!
        val shown = texts(receipt.requireViewById(android.R.id.content))
        assertTrue(shown.toString(), reference.isNotEmpty() && shown.any { it.endsWith(reference) })
        // The detail rows: the merchant, the amount, the plan's rate and the transaction date.
        assertTrue(shown.toString(), receipt.requireViewById<RecyclerView>(R.id.rvSlipList).childCount >= 4)
        tap(receipt.requireViewById(R.id.btnDone))
        assertTrue(receipt.isFinishing)

        // The card's flexi row opens the plans; the new one opens with its merchant.
        val converted = cards().first { it.cardNo == card.cardNo }
        val list = launch(NewInstallmentListActivity::class.java, koin<ReceiptNavigator>().buildReceiptIntent(app, converted))
        tapFirstRow(list, R.id.rvInstallmentList)
        val detailIntent = waitForStarted("plan detail")
        assertEquals(NewInstallmentDetailActivity::class.java.name, detailIntent.component!!.className)
        val detail = launch(NewInstallmentDetailActivity::class.java, detailIntent)
        val details = detail.requireViewById<View>(R.id.layoutDetails)
        waitUntil("the plan") { details.visibility == View.VISIBLE }
        assertTrue(texts(details).toString(), texts(details).contains(merchant))
    }
}
