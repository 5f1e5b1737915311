/*
 * Shows a web page whose address comes from the launching intent's EXTRA_URL extra, using a layout
 * inflated by hand into a WebViewBinding. setUpViews adds a simple toolbar and shows the loading
 * view. It then attaches NotificationWebViewClient, which dismisses that view when the page
 * finishes.
 */
package com.zenrifen.notification.ui

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.lists.WebViewBinding
import com.zenrifen.app.R
import com.zenrifen.core.widget.AppWebView
import com.zenrifen.notification.common.BaseNotificationActivity

class NotificationWebViewActivity : BaseNotificationActivity<ViewBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getViewBinding(): ViewBinding =
        layoutInflater.inflate(R.layout.activity_notification_web_view, null, false).run {
            val webView = ViewBindings.findChildViewById<AppWebView>(this, R.id.webView)
                ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.webView)))
            WebViewBinding(this as ConstraintLayout, webView)
        }

    override fun setUpViews() {
        initCustomToolbar(type = "SIMPLE")
        showLoadingView()
        (binding as WebViewBinding).webView.apply {
            webViewClient = NotificationWebViewClient(this@NotificationWebViewActivity)
            // A missing extra becomes an empty string, which still goes to loadUrl.
            intent?.getStringExtra("EXTRA_URL").orEmpty().let { loadUrl(it) }
        }
    }

}
