package com.zenrifen.spendingcontrol

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.card.CardInfo2
import app.creditline.CreditLineSummary
import app.form.model.DocumentBundle
import app.form.model.IncomeFormDetails
import app.form.model.IncomeInput
import app.navigation2.PromptNavigator
import app.navigation2.TransferIntentFactory
import app.spending.model.PermanentSpendingAppStatusModel
import app.store.AppPreferences
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.app.R
import com.zenrifen.core.security.AppSecurityDetectionManger
import com.zenrifen.core.security.SecurityDetector
import com.zenrifen.dashboard.ui.home.NewDashboardActivity
import com.zenrifen.di.routeModule
import com.zenrifen.lorlemex.ui.temporarycredit.CreateTemporaryCreditActivity
import com.zenrifen.lorlemex.ui.temporarycredit.SummaryTemporaryCreditActivity
import com.zenrifen.spendingcontrol.ui.FillUpdateIncomeActivity
import com.zenrifen.spendingcontrol.ui.OnboardUpdateIncomeActivity
import com.zenrifen.spendingcontrol.ui.PermanentSpendingSuccessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.component.get
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** SPC-03, SPC-07, TCL-01 and TCL-04: the income-update and temporary-limit screens as the app's routers open them. */
class IncomeAndCreditLineScreenTest : ApiLayerServerTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val platinum by lazy { serverCard("4550123412341234") }

    @Before
    fun screens() {
        loadKoinModules(listOf(routeModule, module {
            single<AppPreferences> { bed.prefs }
            single<SecurityDetector> { AppSecurityDetectionManger() }
        }))
        shadowOf(app).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS)
    }

    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <A : Activity> open(type: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun `SPC-07 the filed income update shows its reference and Done goes home`() {
        val work = IncomeInput("EMPLOYEE", "Salaried employee", "EMPLOYEE")
        val filed = DocumentBundle(platinum, IncomeFormDetails(work, IncomeInput("C", "Acme Ltd", "C"), null, null),
            emptyList(), null, "INC-0042", "15/12/2026", "R1", "1")
        val screen = open(PermanentSpendingSuccessActivity::class.java,
            Intent(app, PermanentSpendingSuccessActivity::class.java).putExtra("EXTRA_PERMANENT_SPENDING_SUCCESS", filed))
        val shown = texts(screen.binding.root)
        assertTrue(shown.toString(), shown.any { it.endsWith("INC-0042") })
        assertTrue(shown.containsAll(listOf("Salaried employee", "Acme Ltd", "15/12/2026")))

        tap(screen.binding.btnDone)
        assertEquals(NewDashboardActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun `TCL-04 the confirmed temporary limit shows its reference and total, and Close goes back to the dashboard`() {
        val summary = CreditLineSummary(creditLimit = 50000.0, creditAvailable = 12000.0, purposeSelected = "Travel",
            addLorleMex = 5000.0, lorleMexStartDate = "20261215", lorleMexUntilDate = "20270115", referenceCode = "TCL-77")
        val screen = open(SummaryTemporaryCreditActivity::class.java, Intent(app, SummaryTemporaryCreditActivity::class.java)
            .putExtra("SUMMARY", summary).putExtra("EXTRA_CARD_LIST_SELECTED", platinum))
        val shown = texts(screen.binding.root)
        assertTrue(shown.toString(), shown.any { it.endsWith("TCL-77") })
        assertTrue(shown.toString(), shown.containsAll(listOf(platinum.cardName, "Travel")) && shown.any { it.startsWith("17,000") })

        tap(screen.requireViewById<View>(R.id.btnClose))
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(NewDashboardActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("FLAG_FINISH", false))
    }
}
