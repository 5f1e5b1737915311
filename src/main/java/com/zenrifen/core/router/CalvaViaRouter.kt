package com.zenrifen.core.router

import android.app.Activity

/** Linking a card to a Mastercard partner; app.navigation3.DashboardNavigator implements it. */
interface CalvaViaRouter {
    fun openLinkCard(activity: Activity, tokenRequestId: String)
}
