package com.zenrifen.core.router

import android.content.Context
import android.content.Intent

/** The notification inbox; notification.NotificationNavigatorImpl implements it. */
interface NotificationRouter {
    fun createIntent(context: Context): Intent
}
