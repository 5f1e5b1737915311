package com.zenrifen.ktcservices.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import com.google.firebase.crashlytics.internal.common.f_2
import com.zenrifen.core.base.BaseViewBindingActivity
import com.zenrifen.core.widget.AppWebView
import com.zenrifen.ktcservices.di.KTCServicesModule
import di.DiContainer
import org.koin.android.ext.android.get
import app.store.AppPreferences

abstract class BaseKTCServicesActivity<VBinding : ViewBinding> :
    BaseViewBindingActivity<VBinding>() {

    final override val di: DiContainer
        get() = KTCServicesModule.instance

    private val prefsLazy = lazy(LazyThreadSafetyMode.NONE) { get<AppPreferences>() }
    val prefs: AppPreferences by prefsLazy

    final override fun onBackPressed() {
        // Do nothing
    }

    abstract val webView: WebView
    abstract val startUrl: String
    open fun onBeforeLoad() = Unit

    final override fun setUpViews() {
        with(webView) {
            showLoadingView()
            webViewClient = object : AppWebView.NonProdSslWebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    dismissLoadingView()

                    Handler(Looper.getMainLooper()).postDelayed(
                        f_2(this@BaseKTCServicesActivity, view, 2, url),
                        500,
                    )
                }
            }
            clearCache(true)
            loadUrl(startUrl)
            addJavascriptInterface(ActivityJsBridge(this@BaseKTCServicesActivity), "Android")
        }
    }

    class ActivityJsBridge(private val activity: Activity) {
        @Suppress("unused")
        @JavascriptInterface
        fun openUrl(uri: String) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(uri),
            )

            activity.startActivity(intent)
        }

        @Suppress("unused")
        @JavascriptInterface
        fun back() {
            activity.finish()
        }
    }
}
