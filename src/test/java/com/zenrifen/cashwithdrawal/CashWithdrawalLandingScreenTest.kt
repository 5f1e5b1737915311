package com.zenrifen.cashwithdrawal

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import app.card.CardInfo2
import app.store.AppPreferences
import com.google.android.material.tabs.TabLayout
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.cw.CWAddAccountRequest
import com.zenrifen.apilayer.repository.cw.CheckAccountStatusRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.cw.CWAddAccountUseCase
import com.zenrifen.apilayer.usecase.cw.CheckAccountStatusUseCase
import com.zenrifen.app.R
import com.zenrifen.cashwithdrawal.ui.NewCashWithdrawalActivity
import com.zenrifen.core.security.AppSecurityDetectionManger
import com.zenrifen.core.security.SecurityDetector
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.component.get
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** CWD-01: the cash-withdrawal landing lists the customer's saved receiving accounts for the card. */
class CashWithdrawalLandingScreenTest : ApiLayerServerTest() {

    @Test
    fun `the landing lists a saved account on its first tab`() {
        val card = customer.cards.first()
        get<CheckAccountStatusUseCase>().await(CheckAccountStatusRequest("1112223334", "SAVINGS", "002", card.number)).success()
        get<CWAddAccountUseCase>().await(CWAddAccountRequest("1112223334", "SAVINGS", "002", card.number, "Bangkok Bank")).success()
        loadKoinModules(module {
            single<AppPreferences> { bed.prefs }
            single<SecurityDetector> { AppSecurityDetectionManger() }
        })
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS)
        val selected = CardInfo2(cardNo = card.number, cardNumber = card.number, cardNoDecrypt = card.number, productType = card.kind)
        val intent = Intent(RuntimeEnvironment.getApplication(), NewCashWithdrawalActivity::class.java)
            .putExtra("EXTRA_CARD_LIST_SELECTED", selected)
            .putParcelableArrayListExtra("EXTRA_CARD_LIST", arrayListOf(selected))
        val activity = Robolectric.buildActivity(NewCashWithdrawalActivity::class.java, intent).setup().get()
        val accounts = activity.accountLinkedFragment.accountsAdapter
        val deadline = System.currentTimeMillis() + 10_000
        while (accounts.items.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The demo customer's two saved accounts, then the one added above.
        assertEquals(listOf("1234567890", "9876543210", "1112223334"), accounts.items.map { it.accountNo })
        // Both tabs stay: the saved accounts and a new bank account; the saved tab hides Next.
        assertEquals(2, activity.requireViewById<TabLayout>(R.id.tabWithdrawalMenu).tabCount)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.btnNext).visibility)
    }
}
