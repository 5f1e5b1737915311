package com.zenrifen.topup

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.card.CardInfo2
import com.zenrifen.apilayer.repository.dashboard.DashboardRequest
import com.zenrifen.apilayer.usecase.dashboard.GetDashboardUseCase
import app.navigation2.ItemNavigator
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.success
import com.zenrifen.app.R
import com.zenrifen.topup.ui.OnBoardTopUpActivity
import com.zenrifen.topup.ui.TopUpActivity
import com.zenrifen.topup.ui.input.TopUpInputActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import topup.model.MemberReceiverDisplay

/** TOP-01: a logged-in customer's top-up card is checked against the wallet inquiry before the amount is asked. */
class TopUpCardChoiceScreenTest : ApiLayerServerTest() {

    @Test
    fun `TOP-01 the chosen card's wallet is looked up and the amount step opens for it`() {
        val app = RuntimeEnvironment.getApplication()
        bed.prefs.isLoginByPin = true
        val proud = customer.card("6011555566667777")
        val cards = get<GetDashboardUseCase>().await(DashboardRequest()).success().cardTypes!!
            .flatMap { type -> type.groups!!.flatMap { it.lists.orEmpty() } }
        val card = cards.single { it.cardNo == proud.number }
        val other = cards.first { it.cardNo != proud.number }
        // The card page's top-up row opens the gate.
        val page = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        get<ItemNavigator>().openItems(page, card, arrayListOf(card, other))
        val gate = Robolectric.buildActivity(OnBoardTopUpActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val choice = shadowOf(gate).nextStartedActivity
        assertEquals(TopUpActivity::class.java.name, choice.component!!.className)

        val topUp = Robolectric.buildActivity(TopUpActivity::class.java, choice).setup().get()
        val confirm = topUp.requireViewById<View>(R.id.llTopUp)
        val now = SystemClock.uptimeMillis()
        confirm.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        confirm.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        var input: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (input == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
            input = shadowOf(topUp).nextStartedActivity
        }
        assertEquals(TopUpInputActivity::class.java.name, input!!.component!!.className)
        assertEquals(proud.number, input.getParcelableExtra<CardInfo2>("EXTRA_CARD_LIST_SELECTED")!!.cardNumber)
        val wallet = input.getParcelableExtra<MemberReceiverDisplay>("EXTRA_RECEIVER")!!
        val walletNo = wallet.accountNumber!!
        assertEquals(true, walletNo.isNotEmpty())
        assertEquals("**** ${walletNo.takeLast(4)}", wallet.displayAccount)
    }
}
