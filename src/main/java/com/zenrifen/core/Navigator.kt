package com.zenrifen.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import analytics.AnalyticsTracker
import app.card.CardInfo2
import app.navigation2.CardIntentBuilder
import app.store.AppPreferences
import com.zenrifen.core.router.CalvaViaRouter
import com.zenrifen.core.router.DashboardRouter
import com.zenrifen.core.router.LoginRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The legacy dashboard's way to the app's observers, analytics and routers: each call hands on to
 * the piece of the app that does the work.
 */
object Navigator : KoinComponent {

    fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, block: (T) -> Unit) =
        livedata.observe(liveData, owner, block)

    fun trackEvent(context: Context, name: String, params: Map<String, Any?>) =
        AnalyticsTracker.trackEvent(context, name, params)

    /** No session: the server has not given this device one, or it was cleared on logout or timeout. */
    fun requiresLogin(activity: Activity): Boolean = get<AppPreferences>().sessionId.isNullOrEmpty()

    /** The login of the customer registered on this device, going on to the dashboard. */
    fun navigateToLogin(activity: Activity) {
        activity.startActivity(get<CardIntentBuilder>().navigateToExistingUser(activity, false, false, true))
    }

    fun createLoginIntent(router: LoginRouter, activity: Activity): Intent = router.createLoginIntent(activity, true)

    fun navigateToCalvaVia(router: CalvaViaRouter, activity: Activity, tokenRequestId: String) =
        router.openLinkCard(activity, tokenRequestId)

    fun navigateToCardInformation(
        router: DashboardRouter,
        activity: Activity,
        cardList: ArrayList<CardInfo2>,
        selectedCard: CardInfo2?,
        section: Int
    ) = router.openCardInformation(activity, cardList, selectedCard, section)
}
