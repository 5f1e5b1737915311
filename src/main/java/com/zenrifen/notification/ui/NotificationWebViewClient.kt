package com.zenrifen.notification.ui

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.zenrifen.core.widget.AppWebView

class NotificationWebViewClient(
    private val activity: NotificationWebViewActivity
) : AppWebView.NonProdSslWebViewClient() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.dismissLoadingView()
        // Once more a little later, so a loading view whose show was still queued closes too.
        Handler(Looper.getMainLooper()).postDelayed({ activity.dismissLoadingView() }, 500L)
    }

}
