package com.zenrifen.pointtransfer

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.card.CardInfo2
import app.point.PointTransferInfo
import com.zenrifen.app.R
import com.zenrifen.cardinfo.CardPageTest
import com.zenrifen.cardinfo.model.MenuEnum
import com.zenrifen.core.widget.SlideToConfirmButton
import com.zenrifen.core.widget.input.PointsTransferInputView
import com.zenrifen.pointtransfer.ui.pointtransfer.OnBoardPointTransferActivity
import com.zenrifen.pointtransfer.ui.pointtransfer.PointTransferCardListActivity
import com.zenrifen.pointtransfer.ui.pointtransfer.PointTransferReceiptActivity
import com.zenrifen.pointtransfer.ui.pointtransfer.category.PointTransferCardListFragment
import com.zenrifen.pointtransfer.ui.pointtransfer.input.PointTransferInputActivity
import com.zenrifen.slide
import com.zenrifen.started
import com.zenrifen.tap
import com.zenrifen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Touches the card page's action row for this menu, the row of actions slid on by a finger until that action shows. */
internal fun touchCardMenu(page: com.zenrifen.cardinfo.ui.NewCardInfoFragment, action: MenuEnum) {
    val menu = page.requireView().requireViewById<RecyclerView>(R.id.rvMenuAction)
    val title = page.getString(action.title())
    fun find(view: View): View? = if (view is TextView && view.isShown && view.text == title) view
        else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    waitFor { menu.childCount > 0 }
    repeat(8) {
        if (find(menu) != null) return@repeat
        val (w, y, down) = Triple(menu.width.toFloat(), menu.height / 2f, android.os.SystemClock.uptimeMillis())
        fun drag(act: Int, x: Float) = menu.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), act, x, y, 0))
        drag(android.view.MotionEvent.ACTION_DOWN, w * 0.8f)
        (1..10).forEach { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)); drag(android.view.MotionEvent.ACTION_MOVE, w * (0.8f - 0.06f * it)) }
        drag(android.view.MotionEvent.ACTION_UP, w * 0.2f)
        waitFor { menu.scrollState == RecyclerView.SCROLL_STATE_IDLE }
    }
    var item: View = checkNotNull(find(menu)) { "no action $title on the card page" }
    while (item.parent !is RecyclerView) item = item.parent as View
    tap(item)
}

/** PTR-01 to PTR-04: the card page's transfer menu, touched, opens the gate, the card list, then the points typed for the touched card move once slid through, and the receipt shows the points sent and received; to a partner, the points received follow its rate. */
class PointTransferEntryScreenTest : CardPageTest() {

    @Test
    fun `PTR-01 to PTR-04 the points typed for a card picked from the list move to it once slid through and the receipt shows`() {
        bed.prefs.isLoginByPin = true
        val page = openCardPage()
        touchCardMenu(page, MenuEnum.TRANSFER_POINTS)
        // PTR-01: the gate hands the picked card on to the card list and closes.
        val gate = open<OnBoardPointTransferActivity>(started(page.requireActivity()))
        val next = started(gate)
        assertEquals(PointTransferCardListActivity::class.java.name, next.component!!.className)
        assertEquals(platinum.number, next.getParcelableExtra<CardInfo2>("extra_selected_card")!!.cardNo)
        assertTrue(gate.isFinishing)

        // PTR-02: the other cards are listed; a touched one opens the points entry for the two cards.
        val list = open<PointTransferCardListActivity>(next)
        var rows: RecyclerView? = null
        waitFor {
            rows = list.supportFragmentManager.fragments.filterIsInstance<PointTransferCardListFragment>().firstOrNull()
                ?.view?.let { find(it) { v -> v is RecyclerView && v.childCount > 0 } as RecyclerView? }
            rows != null
        }
        tap(rows!!.getChildAt(0))
        val input = open<PointTransferInputActivity>(started(list))
        val cards = input.intent.getParcelableExtra<PointTransferInfo>("EXTRA_POINT_TRANSFER_INFO")!!
        assertEquals(platinum.number, cards.senderCard!!.cardNo)
        val to = customer.card(cards.receiverCard!!.cardNo)
        // PTR-03: the card's points, the two figures and the two buttons say what they are, and read on the page.
        val widget = input.requireViewById<PointsTransferInputView>(R.id.ptInput).binding
        val words = listOf(widget.tvTitle, widget.tvTitleLeft, widget.tvTitleRight, widget.ivSubtract, widget.ivPlus)
        assertEquals(listOf("Transfer points", "Points to transfer", "Points received", "−", "+"), words.map { it.text.toString() })
        val balance = input.requireViewById<TextView>(R.id.tvMaxPoint)
        val label = find(balance.parent as View) { it is TextView && it.text == "Available points" } as TextView
        com.zenrifen.layOut(input)
        assertTrue("the points' label is not above them", label.bottom <= balance.top)
        assertTrue((words + label).all { CardPageTest.readable(it) })
        val before = to.points

        // PTR-03: more points than the card holds are refused with a sheet; a right number, slid through, moves.
        val next2 = input.requireViewById<View>(R.id.btnNext)
        fun type(points: Long) {
            input.requireViewById<PointsTransferInputView>(R.id.ptInput).binding.edtInput.setText(points.toString())
            Thread.sleep(900)
            tap(next2)
            shadowOf(Looper.getMainLooper()).idle()
        }
        type(platinum.points + 1)
        assertTrue("Next can't be read on the page", CardPageTest.readable(next2 as TextView))
        val form = input.supportFragmentManager.fragments.single { it.javaClass.simpleName == "PointTransferInputFragment" }
        assertEquals(1, form.childFragmentManager.fragments.count { it.tag == "ErrorBottomSheetFragment.kt" })
        assertEquals(null, input.supportFragmentManager.findFragmentByTag("PointTransferConfirmFragment.kt"))
        type(100)
        val confirm = input.supportFragmentManager.findFragmentByTag("PointTransferConfirmFragment.kt")!!
        // The confirm page covers the entry: drawn opaque over the whole of the field and Next, which no longer show through.
        com.zenrifen.layOut(input)
        fun area(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        val cover = confirm.requireView()
        assertEquals(android.graphics.PixelFormat.OPAQUE, cover.background?.opacity)
        assertTrue(area(cover).contains(area(next2)) && area(cover).contains(area(input.requireViewById(R.id.ptInput))))
        // Card to card, the points sent are the points received.
        val onConfirm = texts(cover).filter { it.isNotEmpty() }
        assertTrue(onConfirm.toString(), java.util.Collections.indexOfSubList(onConfirm, listOf("Points to transfer", "100", "Points received", "100")) >= 0)
        slide(confirm.requireView().findViewById<SlideToConfirmButton>(R.id.btnNext)!!)
        // (In the whole suite the entry screen may be started again first; the receipt is what follows the slide.)
        val receipt = generateSequence { started(input) }.first { it.component!!.className != PointTransferInputActivity::class.java.name }
        assertEquals(PointTransferReceiptActivity::class.java.name, receipt.component!!.className)
        assertEquals(before + 100, to.points)

        // PTR-04: the receipt shows the bank's reference and the sending card, and its button closes it.
        val reference = receipt.getStringExtra("EXTRA_REF_CODE")!!
        val slip = open<PointTransferReceiptActivity>(receipt)
        val shown = texts(slip.requireViewById(android.R.id.content))
        assertTrue(shown.toString(), reference.isNotEmpty() && shown.any { it.endsWith(reference) } && shown.contains(platinum.product))
        assertTrue(shown.toString(), java.util.Collections.indexOfSubList(shown.filter { it.isNotEmpty() }, listOf("Points transferred", "100", "Points received", "100")) >= 0)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // Its one way out shows: Done, readable on its button.
        val done = slip.requireViewById<TextView>(R.id.btnDone)
        assertTrue(done.text.toString(), done.isShown && done.text.toString() == "Done" && CardPageTest.readable(done))
        tap(done)
        assertTrue(slip.isFinishing)

        // To a partner the points received follow its rate: Airline miles (PartnerPoint 0.5) takes 1,000 points as 500.
        tap(find(list.requireViewById(R.id.tab)) { it is TextView && it.text == "Partners" }!!.parent as View)
        var partner: View? = null
        waitFor { partner = find(list.window.decorView) { it is TextView && it.isShown && it.text == "Airline miles" }; partner != null }
        while (partner!!.parent !is RecyclerView) partner = partner!!.parent as View
        tap(partner!!)
        val toPartner = open<PointTransferInputActivity>(generateSequence { started(list) }.first { it.component!!.className == PointTransferInputActivity::class.java.name })
        toPartner.requireViewById<PointsTransferInputView>(R.id.ptInput).binding.edtInput.setText("1000")
        toPartner.requireViewById<TextView>(R.id.etMembership).text = "7002307085"
        tap(toPartner.requireViewById(R.id.btnNext))
        waitFor { toPartner.supportFragmentManager.findFragmentByTag("PointTransferConfirmFragment.kt") != null }
        com.zenrifen.layOut(toPartner)
        val partnerRows = texts(toPartner.supportFragmentManager.findFragmentByTag("PointTransferConfirmFragment.kt")!!.requireView()).filter { it.isNotEmpty() }
        assertTrue(partnerRows.toString(), java.util.Collections.indexOfSubList(partnerRows, listOf("Points to transfer", "1,000", "Points received", "500")) >= 0)
        // The member name is the customer's, as the partner holds it.
        assertTrue(partnerRows.toString(), java.util.Collections.indexOfSubList(partnerRows, listOf("Member name", customer.name)) >= 0)
    }
}
