package com.zenrifen.renvirix

import com.zenrifen.slide
import android.content.res.Configuration
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.zenrifen.cardinfo.CardPageTest
import com.zenrifen.cardinfo.model.MenuEnum
import com.zenrifen.started
import com.zenrifen.waitFor
import com.zenrifen.tap
import androidx.recyclerview.widget.RecyclerView
import com.zenrifen.renvirix.ui.config.RenviRixConfigActivity
import com.zenrifen.renvirix.ui.overall.PointRedeemOverallCategoryFragment
import com.zenrifen.apilayer.repository.point.RedeemConfirmResponse
import com.zenrifen.app.R
import com.zenrifen.core.widget.SlideToConfirmButton
import com.zenrifen.renvirix.ui.confirm.RenviRixConfirmActivity
import com.zenrifen.renvirix.ui.summary.RenviRixSummaryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.zenrifen.core.widget.card.CardSliderLayout
import com.zenrifen.renvirix.ui.onboard.OnboardRenviRixActivity
import com.zenrifen.renvirix.ui.overall.PointRedeemOverallActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** RDM-01 and RDM-02: the redemption entry and the reward categories of the picked card; RDM-04 and RDM-05: the confirm screen reached from the card page through a tab's first reward and its config; sliding redeems the reward. */
class RedemptionScreenTest : CardPageTest() {

    /** The card page's redeem menu, the entry, the reward list's tab [tab], its first reward touched: its config screen. */
    private fun configOfFirstReward(tab: Int): RenviRixConfigActivity {
        val page = openCardPage()
        com.zenrifen.pointtransfer.touchCardMenu(page, MenuEnum.REDEEM_POINTS)
        val entry = Robolectric.buildActivity(OnboardRenviRixActivity::class.java, started(page.requireActivity())).setup().get()
        val overall = Robolectric.buildActivity(PointRedeemOverallActivity::class.java, started(entry)).setup().get()
        var rows: RecyclerView? = null
        waitFor { rows = overall.supportFragmentManager.fragments.filterIsInstance<PointRedeemOverallCategoryFragment>()
            .firstOrNull { it.isResumed }?.view?.findViewById(R.id.rvSubCategory); (rows?.childCount ?: 0) > 0 }
        if (tab > 0) {
            tap((overall.requireViewById<TabLayout>(R.id.tab).getChildAt(0) as ViewGroup).getChildAt(tab))
            waitFor { rows = overall.supportFragmentManager.fragments.filterIsInstance<PointRedeemOverallCategoryFragment>()
                .firstOrNull { it.isResumed && it.view?.isShown == true }?.view?.findViewById(R.id.rvSubCategory)
                rows?.getChildAt(0)?.let { texts(it).contains("Coffee 50 THB e-coupon") } == true }
        }
        tap(rows!!.getChildAt(0))
        return Robolectric.buildActivity(RenviRixConfigActivity::class.java, started(overall)).setup().get()
    }

    /** The config screen of the tab's first reward, its button touched: the confirm screen. */
    private fun confirmOfFirstReward(tab: Int): RenviRixConfirmActivity {
        val config = configOfFirstReward(tab)
        val next = config.requireViewById<View>(R.id.btnNext)
        waitFor { next.isEnabled }
        tap(next)
        return Robolectric.buildActivity(RenviRixConfirmActivity::class.java, started(config)).setup().get()
    }

    @Test
    fun `RDM-04 and RDM-05 sliding redeems the reward for its points and the summary shows its reference`() {
        bed.prefs.isLoginByPin = true
        val card = platinum
        val points = card.points
        val confirm = confirmOfFirstReward(0)
        // The cashback at the bank's rate (ForeverPoint points give PartnerPoint baht): 100 THB for 1,000 points.
        assertEquals("100", confirm.requireViewById<View>(R.id.otherRedeemView).findViewById<TextView>(R.id.tvNumber)!!.text.toString())
        // Under the cashback's own label; no amount to pay, so that row stays hidden.
        assertEquals("Cashback received", confirm.requireViewById<View>(R.id.otherRedeemView).findViewById<TextView>(R.id.tvLeftLabel)!!.text.toString())
        assertEquals(View.GONE, confirm.requireViewById<View>(R.id.payAmountView).visibility)
        slide(confirm.requireViewById<SlideToConfirmButton>(R.id.btnNext))

        val summary = started(confirm)
        assertEquals(RenviRixSummaryActivity::class.java.name, summary.component!!.className)
        // The first reward is the bank's 100 THB cashback for 1,000 points.
        assertEquals(points - 1000, card.points)

        val reference = summary.getParcelableExtra<RedeemConfirmResponse>("EXTRA_REDEMPTION_REDEM_CONFIRM_RES")!!.referenceCode!!
        val slip = Robolectric.buildActivity(RenviRixSummaryActivity::class.java, summary).setup().get()
        val shown = texts(slip.requireViewById(android.R.id.content))
        assertTrue(shown.toString(), shown.any { it.endsWith(reference) })
        // The cashback row reads as the cashback it is: 100 THB.
        val cashback = shown.indexOf("Cashback received")
        assertEquals(listOf("100", "THB"), shown.subList(cashback + 1, cashback + 3))
        assertTrue(readable(find(slip.requireViewById(android.R.id.content)) { it is TextView && it.text == "THB" } as TextView))
    }

    @Test
    fun `RDM-05 the summary turned with the phone does not save its receipt again`() {
        bed.prefs.isLoginByPin = true
        val confirm = confirmOfFirstReward(0)
        slide(confirm.requireViewById<SlideToConfirmButton>(R.id.btnNext))
        val summary = Robolectric.buildActivity(RenviRixSummaryActivity::class.java, started(confirm)).setup()
        fun saved() = shadowOf(summary.get().contentResolver).insertStatements.count { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { saved() > 0 }
        assertEquals(1, saved())
        summary.configurationChange(Configuration(summary.get().resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        // The capture is taken 500 ms after the summary opens, and stored on another thread.
        repeat(200) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10) }
        assertEquals(1, saved())
    }

    @Test
    fun `RDM-04 the reward's quantity emptied, plus counts one again`() {
        bed.prefs.isLoginByPin = true
        val row = configOfFirstReward(0).requireViewById<RecyclerView>(R.id.rvPointList).getChildAt(0)
        val quantity = row.requireViewById<TextView>(R.id.etNum)
        quantity.text = ""
        tap(row.requireViewById(R.id.tvAdd))
        assertEquals("1", quantity.text.toString())
    }

    @Test
    fun `RDM-04 and RDM-05 the partner's e-coupon asks its consent before the slide, and the summary's buttons do what they read`() {
        bed.prefs.isLoginByPin = true
        val confirm = confirmOfFirstReward(1)
        // The reward's consent (v1/ktc/GetConsent): the terms row shows, and sliding does nothing until its box is ticked.
        waitFor { confirm.requireViewById<View>(R.id.layoutTerm).isShown }
        // RDM-04: the reward's values and units ("E-coupon", "500.0", "points") read on the dark page.
        val points = confirm.requireViewById<View>(R.id.pointRedeemView)
        assertTrue(readable(confirm.requireViewById<View>(R.id.transactionTypeView).requireViewById(R.id.tvNumber))
            && readable(points.requireViewById(R.id.tvNumber)) && readable(points.requireViewById(R.id.tvTextDes)))
        val slider = confirm.requireViewById<SlideToConfirmButton>(R.id.btnNext)
        slide(slider)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(confirm).nextStartedActivity)
        val box = confirm.requireViewById<CheckBox>(R.id.cbAgreeTerm)
        tap(box)
        waitFor { box.isChecked }
        slide(slider)
        val slip = Robolectric.buildActivity(RenviRixSummaryActivity::class.java, started(confirm)).setup().get()
        assertTrue(customer.signed.contains("PTN01"))
        // The service the redeemed e-coupon pays for, as the bank's answer names it.
        val shown = texts(slip.requireViewById(android.R.id.content))
        assertEquals("Food and drink", shown[shown.indexOf("Service type") + 1])
        // RDM-05: the summary's values and their units read on the dark page.
        assertTrue(listOf(R.id.serTypeView, R.id.pointBalanceTypeView).map { slip.requireViewById<View>(it) }
            .all { readable(it.requireViewById(R.id.tvNumber)) && readable(it.requireViewById(R.id.tvTextDes)) })
        // "Use coupon" opens the coupon; "Done" closes the summary.
        assertEquals("Use coupon", slip.requireViewById<TextView>(R.id.btnNext).text.toString())
        val done = slip.requireViewById<TextView>(R.id.btnClose)
        assertEquals("Done", done.text.toString())
        tap(done)
        assertTrue(slip.isFinishing)
    }

    @Test
    fun `RDM-01 and RDM-02 the reward categories open on the card picked on the card page, with its points`() {
        bed.prefs.isLoginByPin = true
        // The customer's cards as the server lists them; the card page's redeem menu, touched, opens the entry for its card.
        val redeemable = serverCards().filter { it.isRedeemable == true && it.isActive == true && it.isLocked == false }
        val page = openCardPage()
        com.zenrifen.pointtransfer.touchCardMenu(page, MenuEnum.REDEEM_POINTS)
        val picked = redeemable.single { it.cardNo == platinum.number }
        // RDM-01: the entry hands the picked card and the cards that may redeem on to the reward list, and closes.
        val entry = Robolectric.buildActivity(OnboardRenviRixActivity::class.java, started(page.requireActivity())).setup().get()
        assertTrue(entry.isFinishing)
        val overall = Robolectric.buildActivity(PointRedeemOverallActivity::class.java, shadowOf(entry).nextStartedActivity).setup().get()
        val slider = overall.requireViewById<CardSliderLayout>(R.id.cardLayout)
        val deadline = System.currentTimeMillis() + 10_000
        while (slider.cardList.none { it.point != null } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(redeemable.map { it.cardNo }, slider.cardList.map { it.cardNoDecrypt })
        assertEquals(redeemable.indexOf(picked), overall.requireViewById<ViewPager2>(R.id.vpCardSlider).currentItem)
        // The categories asked for are the picked card's: its slide shows the points the server counted for it.
        assertEquals(listOf(picked.cardNo), slider.cardList.filter { it.point != null }.map { it.cardNoDecrypt })
        assertTrue(overall.requireViewById<TabLayout>(R.id.tab).tabCount > 0)
    }
}
