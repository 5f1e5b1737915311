package com.zenrifen.dashboard

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.navigation2.SuccessNavigator
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.dashboard.ui.home.NewDashboardActivity
import com.zenrifen.started
import com.zenrifen.tap
import com.zenrifen.waitFor
import org.junit.After
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Test helper: the main screen as SuccessNavigatorImpl opens it once the customer has logged in. */
abstract class MainScreenTest : ApiLayerServerTest() {
    protected lateinit var controller: ActivityController<NewDashboardActivity>

    protected fun openMainScreen(): NewDashboardActivity {
        bed.prefs.defaultLanguage = "EN"
        val entry = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        get<SuccessNavigator>().openSuccess(entry)
        controller = Robolectric.buildActivity(NewDashboardActivity::class.java, shadowOf(entry).nextStartedActivity).setup()
        return controller.get()
    }

    @After
    fun closeMainScreen() {
        // Closed while Koin still runs: a screen left open would go on laying out its pages when the
        // next test's set-up idles the looper, before that test loads the feature modules.
        if (::controller.isInitialized) controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The QR pay entry as the main screen's QR button opens it, once the dashboard has loaded the customer's cards. */
    protected fun openQrPay(): com.zenrifen.qrpay.ui.onboard.OnboardQrPayActivity {
        val dashboard = openMainScreen()
        waitFor { get<app.store.CardTypeStore>().getAllCardTypeList().isNotEmpty() }
        tap(dashboard.requireViewById(com.zenrifen.app.R.id.btnOpenScanQr))
        return Robolectric.buildActivity(com.zenrifen.qrpay.ui.onboard.OnboardQrPayActivity::class.java, started(dashboard)).setup().get()
    }

    /** The Services tab's view, as a touch on the bottom bar opens it once the dashboard's answer has brought the service menu. */
    protected fun servicesTab(dashboard: NewDashboardActivity): View {
        waitFor { bed.prefs.serviceMenuList.isNotEmpty() }
        tap(dashboard.requireViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(com.zenrifen.app.R.id.nav_bottom)
            .findViewById<View>(com.zenrifen.app.R.id.cardInfo)!!)
        waitFor { dashboard.supportFragmentManager.fragments.any { it is com.zenrifen.ktcservices.ui.ServiceListFragment && it.isResumed } }
        return dashboard.supportFragmentManager.fragments.filterIsInstance<com.zenrifen.ktcservices.ui.ServiceListFragment>().single().requireView()
    }

    /** The texts the views under this one show. */
    protected fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
