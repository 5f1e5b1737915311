package com.zenrifen.renvirix

import android.content.Intent
import app.card.CardInfo2
import app.store.AppPreferences
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.core.security.AppSecurityDetectionManger
import com.zenrifen.core.security.SecurityDetector
import com.zenrifen.di.routeModule
import com.zenrifen.renvirix.ui.onboard.OnboardRenviRixActivity
import com.zenrifen.renvirix.ui.overall.PointRedeemOverallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import renvirix.intent.RenviRixIntentFactory

/** RDM-01: the redemption entry, as the card page's intent factory opens it, goes on to the reward list. */
class RedemptionEntryScreenTest : ApiLayerServerTest() {

    @Test
    fun `RDM-01 the picked card goes on to the reward list and a locked card is left out`() {
        loadKoinModules(listOf(routeModule, module {
            single<AppPreferences> { bed.prefs }
            single<SecurityDetector> { AppSecurityDetectionManger() }
        }))
        bed.prefs.isLoginByPin = true
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.HIDE_OVERLAY_WINDOWS)
        val (first, second) = customer.cards
        fun card(c: stubs.bank.Bank.Card, locked: Boolean) = CardInfo2(cardId = c.id, cardNo = c.number, cardNumber = c.number,
            productId = c.product, isRedeemable = true, isActive = true, isLocked = locked)
        val picked = card(second, false)
        val intent = RenviRixIntentFactory().createIntent(app, arrayListOf(card(first, true), picked), picked)

        val entry = Robolectric.buildActivity(OnboardRenviRixActivity::class.java, intent).setup().get()
        val next = shadowOf(entry).nextStartedActivity
        assertEquals(PointRedeemOverallActivity::class.java.name, next.component!!.className)
        assertEquals(second.number, next.getParcelableExtra<CardInfo2>("EXTRA_SELECTED_CARD")!!.cardNo)
        assertEquals(listOf(second.number), next.getParcelableArrayListExtra<CardInfo2>("EXTRA_CARDS_LIST")!!.map { it.cardNo })
        assertTrue(entry.isFinishing)
    }
}
