package com.zenrifen.cashwithdrawal

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.cw.CWAddAccountRequest
import com.zenrifen.apilayer.repository.cw.CheckAccountStatusRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.cw.CWAddAccountUseCase
import com.zenrifen.apilayer.usecase.cw.CheckAccountStatusUseCase
import com.zenrifen.app.R
import com.zenrifen.cardinfo.CardPageTest
import com.zenrifen.cashwithdrawal.ui.NewCashWithdrawalActivity
import com.zenrifen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get

/** CWD-01: the cash-withdrawal landing, as the card page's Withdraw cash menu opens it, lists the customer's saved receiving accounts. */
class CashWithdrawalLandingScreenTest : CardPageTest() {

    @Test
    fun `the landing lists a saved account on its first tab`() {
        bed.prefs.isLoginByPin = true
        get<CheckAccountStatusUseCase>().await(CheckAccountStatusRequest("1112223334", "SAVINGS", "002", platinum.number)).success()
        get<CWAddAccountUseCase>().await(CWAddAccountRequest("1112223334", "SAVINGS", "002", platinum.number, "Bangkok Bank")).success()
        val page = openCardPage()
        val activity = open<NewCashWithdrawalActivity>(page.action(page.getString(R.string.CI_010)))
        val accounts = activity.accountLinkedFragment.accountsAdapter
        waitFor { accounts.items.isNotEmpty() }
        // The demo customer's two saved accounts, then the one added above.
        assertEquals(listOf("1234567890", "9876543210", "1112223334"), accounts.items.map { it.accountNo })
        // The saved accounts' rows read on the dark page.
        val rows = activity.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvAccountSave)
        waitFor { com.zenrifen.layOut(activity); rows.childCount > 0 }
        assertTrue(readable(rows.getChildAt(0).requireViewById(R.id.tvTitle)))
        // Both tabs stay: the saved accounts and a new bank account; the saved tab hides Next.
        assertEquals(2, activity.requireViewById<TabLayout>(R.id.tabWithdrawalMenu).tabCount)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.btnNext).visibility)
    }
}
