/*
 * Provides a WebView with JavaScript and DOM storage turned on and a helper for loading HTML
 * strings. It overrides setWebViewClient to remember the client last installed, which lets other
 * code decide whether to replace it. The nested LoadingWebViewClient reports page loading to a
 * callback, sending true as a page starts and false when it finishes.
 */
package com.zenrifen.core.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.util.AttributeSet
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenrifen.networks.Environment

@SuppressLint("SetJavaScriptEnabled")
class AppWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    init {
        settings.also {
            it.javaScriptEnabled = true
            it.domStorageEnabled = true
        }
    }

    /**
     * Null until setWebViewClient is first called, then always the most recent client passed to
     * it.
     */
    private var currentClient: WebViewClient? = null

    // A custom client set from outside is kept; only a missing or loading client gets replaced
    private fun setUrlLoadingListener(loadingListener: (isLoading: Boolean) -> Unit) {
        val client = currentClient
        if (client == null || client is LoadingWebViewClient) {
            setWebViewClient(LoadingWebViewClient(loadingListener))
        }
    }

    /**
     * The MIME type and encoding are fixed to text/html and UTF-8, and callers give the base and
     * history URLs, for example an empty base URL and a null history URL.
     */
    fun loadHtml(baseUrl: String?, data: String, historyUrl: String?) {
        loadDataWithBaseURL(baseUrl, data, "text/html", "UTF-8", historyUrl)
    }

    override fun setWebViewClient(client: WebViewClient) {
        super.setWebViewClient(client)
        // Stored after the platform call so the field matches the client the view was actually
        // given.
        this.currentClient = client
    }

    open class NonProdSslWebViewClient : WebViewClient() {
        final override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            if (Environment().isProd) super.onReceivedSslError(view, handler, error) else handler?.proceed()
        }
    }

    /**
     * The listener gets true before the default start handling and false after the default finish
     * handling, one call per callback.
     */
    class LoadingWebViewClient(val loadingListener: (isLoading: Boolean) -> Unit) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            loadingListener.invoke(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            loadingListener.invoke(true)
            super.onPageStarted(view, url, favicon)
        }
    }
}
