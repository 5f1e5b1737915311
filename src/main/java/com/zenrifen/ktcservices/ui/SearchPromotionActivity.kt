/*
 * Shows a promotion page in the web view supplied by the base activity, starting from a
 * Koin-injected URL with the current language added as a query parameter.
 */
package com.zenrifen.ktcservices.ui

import android.webkit.WebView
import androidx.core.net.toUri
import androidx.viewbinding.ViewBinding
import com.zenrifen.ktcservices.common.BaseKTCServicesActivity
import databinding.WebActivityBinding
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class SearchPromotionActivity : BaseKTCServicesActivity<ViewBinding>() {

    private val promotionUrl: String by inject(named("PROMOTION_WEB"), mode = LazyThreadSafetyMode.NONE)

    override val mWebView: WebView by lazy { (binding as WebActivityBinding).webView }

    override fun getViewBinding(): ViewBinding = WebActivityBinding.inflate(layoutInflater)

    /**
     * The lang parameter is appended after any query the injected URL already has, so a query of
     * a=1 with language en becomes a=1&lang=en.
     */
    override fun getStartUrl(): String {
        return promotionUrl.toUri().buildUpon()
            .appendQueryParameter("lang", this.currentLanguage)
            .build().toString()
    }
}
