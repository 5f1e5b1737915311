package com.zenrifen.pointtransfer

import app.card.CardInfo2
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.pointtransfer.ui.pointtransfer.OnBoardPointTransferActivity
import com.zenrifen.pointtransfer.ui.pointtransfer.PointTransferCardListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.app.Activity
import app.navigation2.SelectionNavigator

/** PTR-01: the point-transfer gate, as the card page's selection navigator opens it, goes on to the card list. */
class PointTransferEntryScreenTest : ApiLayerServerTest() {

    @Test
    fun `PTR-01 a customer logged in by PIN goes on to the card list with the picked card`() {
        bed.prefs.isLoginByPin = true
        // The customer's cards as the server lists them; the card page's transfer row opens the gate.
        val cards = serverCards()
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        get<SelectionNavigator>().openSelection(launcher, cards[1], ArrayList(cards))
        val intent = shadowOf(launcher).nextStartedActivity

        val gate = Robolectric.buildActivity(OnBoardPointTransferActivity::class.java, intent).setup().get()
        val next = shadowOf(gate).nextStartedActivity
        assertEquals(PointTransferCardListActivity::class.java.name, next.component!!.className)
        assertEquals(cards[1].cardNo, next.getParcelableExtra<CardInfo2>("extra_selected_card")!!.cardNo)
        assertEquals(cards.size, next.getParcelableArrayListExtra<CardInfo2>("extra_cards_list")!!.size)
        assertTrue(gate.isFinishing)
    }
}
