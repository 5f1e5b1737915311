package com.zenrifen.core.extension

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri

/**
 * Opens other apps: an app's page in the store, and the list of apps that have a launcher entry.
 */
object AppLauncher {

    /** Opens the store page of [packageName]; without a store app, the store's web page. */
    fun openAppStore(context: Context, packageName: String) {
        try {
            context.startActivity(storeIntent("market://details?id=$packageName"))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(storeIntent("https://play.google.com/store/apps/details?id=$packageName"))
        }
    }

    fun openStore(context: Context, packageName: String) = openAppStore(context, packageName)

    /** The activities that show in the launcher, one per installed app that has one. */
    fun queryLauncherActivities(context: Context): List<ResolveInfo> =
        context.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0
        )

    private fun storeIntent(uri: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
