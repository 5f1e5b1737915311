/*
 * Base activity for this module's screens that fixes the DI container to RenviRixModule and sends
 * the toolbar home button to the share navigator. It also listens for connectivity changes only
 * while resumed: the receiver is registered in onResume and unregistered in onPause. Both methods
 * are final, so subclasses cannot break that pairing.
 */
package com.zenrifen.renvirix.ui.common

import android.content.IntentFilter
import android.net.ConnectivityManager
import com.zenrifen.core.base.BaseActivity
import com.zenrifen.core.service.WifiConnectedReceiver
import com.zenrifen.renvirix.di.RenviRixModule
import di.DiContainer
import app.navigation2.ShareNavigator
import org.koin.android.ext.android.getKoin
import androidx.lifecycle.LiveData
import com.zenrifen.core.extension.showActivityError
import com.zenrifen.networks.model.Response

abstract class BaseRenviRixActivity : BaseActivity() {

    /**
     * Fetched from Koin on first use; the NONE mode takes no lock, so this should only be read
     * from one thread.
     */
    private val dashboardRouterLazy: Lazy<ShareNavigator> = lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<ShareNavigator>()
    }

    /**
     * Created once per activity, so register and unregister always see the same receiver instance.
     */
    private val wifiConnectedReceiverLazy: Lazy<WifiConnectedReceiver> =
        lazy { WifiConnectedReceiver(this) }

    final override val di: DiContainer
        get() = RenviRixModule

    val dashboardRouter: ShareNavigator
        get() = dashboardRouterLazy.value

    final override fun onPause () {
        super.onPause()
        // Unregisters the instance that onResume registered; unregisterReceiver needs that same
        // object.
        unregisterReceiver(wifiConnectedReceiverLazy.value)
    }

    final override fun onResume () {
        super.onResume()
        registerReceiver(
            wifiConnectedReceiverLazy.value,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        // Set again after each registration, so the flag is true whenever the receiver is live.
        wifiConnectedReceiverLazy.value.returnToDashboard = true
    }

    final override fun onToolbarHomePressed() {
        dashboardRouter.shareText(context = this, text = null)
    }

    /**
     * Observes with this activity as lifecycle owner, so callbacks stop when the activity is
     * destroyed.
     */
    fun <T> viewModelObserve(data: LiveData<T>, onChanged: (T) -> Unit) = data.observe(this) { onChanged(it) }

    /** The reward's detail could not be had, so its confirm page does not open: the error sheet says why. */
    fun showErrorCannotRedirectSubmitPage(error: Response.Error): Boolean {
        dismissLoadingView()
        showActivityError(error)
        return true
    }
}
