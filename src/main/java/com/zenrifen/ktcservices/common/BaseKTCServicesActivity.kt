/*
 * Base activity for screens that host a single WebView page. setUpViews shows a loading view,
 * attaches a web view client, clears the cache, loads getStartUrl and exposes ActivityJsBridge to
 * the page as the "Android" object. When the page finishes, the loading view is dismissed and
 * onBeforeLoad runs 500 ms later on the main thread. Subclasses therefore supply mWebView and
 * getStartUrl, and may override onBeforeLoad. The system back button does nothing, so the page
 * leaves the screen through the bridge's back().
 */
package com.zenrifen.ktcservices.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import com.zenrifen.core.base.BaseViewBindingActivity
import com.zenrifen.core.widget.AppWebView
import com.zenrifen.ktcservices.di.KTCServicesModule
import di.DiContainer
import org.koin.android.ext.android.get
import app.store.AppPreferences

abstract class BaseKTCServicesActivity<VBinding : ViewBinding> :
    BaseViewBindingActivity<VBinding>() {

    final override val di: DiContainer
        get() = KTCServicesModule

    /**
     * NONE mode skips synchronization, so the first read of prefs belongs on one thread, such as
     * the main thread.
     */
    private val prefsLazy = lazy(LazyThreadSafetyMode.NONE) { get<AppPreferences>() }
    val prefs: AppPreferences by prefsLazy

    final override fun onBackPressed() {
        // Do nothing
    }

    abstract val mWebView: WebView
    abstract fun getStartUrl(): String
    open fun onBeforeLoad() = Unit

    /** The app language tag the pages are opened with (BaseActivity.getCurrentLanguage under a property name). */
    @get:JvmName("currentLanguageTag")
    val currentLanguage: String
        get() = getCurrentLanguage()

    final override fun setUpViews() {
        with(mWebView) {
            showLoadingView()
            // Subclassed so that onPageFinished can also end the loading view and schedule
            // onBeforeLoad.
            webViewClient = object : AppWebView.NonProdSslWebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    dismissLoadingView()

                    // Half a second after the page has loaded, the screen may hand it its session data.
                    Handler(Looper.getMainLooper()).postDelayed(
                        { onBeforeLoad() },
                        500,
                    )
                }
            }
            // Passing true also removes cached files on disk, so each opening of the screen
            // fetches the page afresh.
            clearCache(true)
            loadUrl(getStartUrl())
            addJavascriptInterface(ActivityJsBridge(this@BaseKTCServicesActivity), "Android")
        }
    }

    class ActivityJsBridge(private val activity: Activity) {
        @Suppress("unused")
        @JavascriptInterface
        fun openUrl(uri: String) {
            // Any URI the page passes is opened with ACTION_VIEW; when no app handles it,
            // startActivity throws ActivityNotFoundException.
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(uri),
            )

            activity.startActivity(intent)
        }

        @Suppress("unused")
        @JavascriptInterface
        fun back() {
            // This is called from the WebView's JavaScript thread; finishing here is the way out
            // of the screen, since onBackPressed is empty.
            activity.finish()
        }
    }
}
