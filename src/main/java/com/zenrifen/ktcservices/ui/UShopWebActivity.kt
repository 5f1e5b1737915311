/*
 * Opens a shop page in the base activity's web view from a Koin-injected URL, and in the
 * before-load hook writes the session id, language and device id into the page's localStorage.
 */
package com.zenrifen.ktcservices.ui

import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import com.zenrifen.ktcservices.common.BaseKTCServicesActivity
import databinding.WebActivityBinding
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class UShopWebActivity : BaseKTCServicesActivity<ViewBinding>() {

    private val shopUrl: String by inject(named("USHOP_WEB"), mode = LazyThreadSafetyMode.NONE)

    override val mWebView: WebView by lazy { (binding as WebActivityBinding).webView }

    override fun getViewBinding(): ViewBinding = WebActivityBinding.inflate(layoutInflater)

    override fun getStartUrl(): String = shopUrl

    /**
     * The values are placed inside single-quoted JavaScript string literals as they stand, and the
     * null callback means the script's result is ignored.
     */
    override fun onBeforeLoad() {
        mWebView.evaluateJavascript(
            "localStorage.setItem('APP_SID', '${prefs.sessionId}');" +
                    "localStorage.setItem('APP_LANG', '$currentLanguage');" +
                    "localStorage.setItem('APP_DEVICE_ID', '${prefs.deviceId}');",
            null
        )
    }
}
