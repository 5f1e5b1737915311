package com.zenrifen.cashwithdrawal

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.card.CardInfo2
import app.navigation2.ItemListNavigator
import com.google.android.material.tabs.TabLayout
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.cw.CWAddAccountRequest
import com.zenrifen.apilayer.repository.cw.CheckAccountStatusRequest
import com.zenrifen.apilayer.repository.dashboard.DashboardRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.cw.CWAddAccountUseCase
import com.zenrifen.apilayer.usecase.cw.CheckAccountStatusUseCase
import com.zenrifen.apilayer.usecase.dashboard.GetMappedDashboardDataUseCase
import com.zenrifen.app.R
import com.zenrifen.cashwithdrawal.ui.NewCashWithdrawalActivity
import com.zenrifen.onboard.OnboardScreenTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** CWD-01: the cash-withdrawal landing, as the home tab's shortcut opens it, lists the customer's saved receiving accounts. */
class CashWithdrawalLandingScreenTest : OnboardScreenTest() {

    @Test
    fun `the landing lists a saved account on its first tab`() {
        val card = logIn().cards.first()
        koin<CheckAccountStatusUseCase>().await(CheckAccountStatusRequest("1112223334", "SAVINGS", "002", card.number)).success()
        koin<CWAddAccountUseCase>().await(CWAddAccountRequest("1112223334", "SAVINGS", "002", card.number, "Bangkok Bank")).success()
        val cards: List<CardInfo2> = koin<GetMappedDashboardDataUseCase>().await(DashboardRequest()).success()
            .flatMap { type -> type.group.flatMap { it.lists.orEmpty() } }
        koin<ItemListNavigator>().openWithList(launch(FragmentActivity::class.java), cards.first { it.cardNo == card.number }, ArrayList(cards))
        val activity = launch(NewCashWithdrawalActivity::class.java, waitForStarted("landing"))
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
