package com.zenrifen.notification.ui

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.h_2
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
        Handler(Looper.getMainLooper()).postDelayed(h_2(activity, 4), 500L)
    }

}
