package com.zenrifen.onboard.ui.splash

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

class OpenStoreAction(
    private val activity: SplashActivity
) : () -> Unit {
    override fun invoke() {
        try {
            // Package id placed in the market URI; the web fallback builds the same id into its
            // URL.
            val appId = "com.zenrifen.app"
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appId"))
            )
        } catch (e: ActivityNotFoundException) {
            // The saved default language becomes the hl query parameter, so "en" gives a URL
            // ending in "&hl=en".
            val defaultLange = activity.prefs.defaultLanguage!!
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=" + "com.zenrifen.app"
                                + "&hl=$defaultLange"
                    )
                )
            )
        }
    }
}
