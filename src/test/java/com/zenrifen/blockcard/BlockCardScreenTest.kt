/*
 * Tests the temporary card block screen and its slip, both driven through the card page.
 * blockPlatinum opens the block screen from the Manage tab's menu entry and taps the switch. It
 * then waits for the confirmation dialog's view to exist before tapping its positive button, and
 * returns the intent the screen starts. The two tests then check the card's status and the slip's
 * contents and navigation.
 */
package com.zenrifen.blockcard

import android.content.Intent
import com.zenrifen.apilayer.repository.card.BlockCardResponse
import com.zenrifen.app.R
import com.zenrifen.blockcard.ui.block.BlockCardActivity
import com.zenrifen.blockcard.ui.block.BlockCardSuccessActivity
import com.zenrifen.cardinfo.CardPageTest
import com.zenrifen.cardinfo.model.MenuEnum
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.dashboard.ui.home.NewDashboardActivity
import com.zenrifen.started
import com.zenrifen.tap
import com.zenrifen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** BLK-01 and BLK-02: the temporary block as the card page's Manage tab opens it, and its slip, against the bank server. */
class BlockCardScreenTest : CardPageTest() {

    /** Blocks the Platinum card through its block screen's switch and confirmation; returns the slip it opens. */
    private fun blockPlatinum(): Intent {
        val page = openCardPage()
        // The Manage entry is found by the title of the temporary block menu item.
        val screen = open<BlockCardActivity>(page.manage(page.getString(MenuEnum.TEMPORARY_CARD_BLOCK.title())))
        tap(screen.binding.btnTempBlockCardSetting)
        var dialog: CustomDialog? = null
        // The dialog is shown asynchronously, so the loop polls until exactly one CustomDialog is
        // attached and has a view. singleOrNull yields null while there is none or more than one.
        waitFor { dialog = screen.supportFragmentManager.fragments.filterIsInstance<CustomDialog>().singleOrNull(); dialog?.view != null }
        tap(dialog!!.requireView().requireViewById(R.id.btnPositive))
        return started(screen)
    }

    @Test
    fun `BLK-01 confirming the switch blocks the card and opens its slip`() {
        val slip = blockPlatinum()
        assertEquals("TEMP_BLOCKED", platinum.status)
        // The intent started after confirming targets the slip screen.
        assertEquals(BlockCardSuccessActivity::class.java.name, slip.component!!.className)
    }

    @Test
    fun `BLK-02 the slip shows the block's reference and the card, and Done returns to the dashboard`() {
        val slip = open<BlockCardSuccessActivity>(blockPlatinum())
        val answer = slip.intent.getParcelableExtra<BlockCardResponse>("EXTRA_BLOCK_CARD_RESPONSE")!!
        // The shown reference may carry a prefix, so only the end has to match the server's
        // refCode.
        assertTrue(slip.binding.headerSlip.binding.tvRefCode.text.endsWith(answer.refCode!!))
        assertEquals(platinum.product, slip.binding.titleText.text.toString())

        tap(slip.binding.actionButton)
        val started = started(slip)
        assertEquals(NewDashboardActivity::class.java.name, started.component!!.className)
        // Done returns to the dashboard and passes FLAG_FINISH as true.
        assertTrue(started.getBooleanExtra("FLAG_FINISH", false))
    }
}
