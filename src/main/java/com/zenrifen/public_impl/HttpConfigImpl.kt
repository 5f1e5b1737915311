package com.zenrifen.public_impl

import android.content.Context
import app.network.HeaderInterceptor
import app.store.AppPreferences
import com.zenrifen.networks.config.HttpConfigurable
import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec
import okhttp3.Interceptor

/**
 * The app's HTTP client settings: every request carries the app's headers (HeaderInterceptor).
 * No certificate pins ship with this build, so sslPinningEnable has nothing to pin.
 */
class HttpConfigImpl(
    private val context: Context,
    private val appPreferences: AppPreferences,
    private val sslPinningEnable: Boolean
) : HttpConfigurable {

    override fun chuckEnable(): Boolean = false

    override val okhttpInterceptors: List<Interceptor> = listOf(HeaderInterceptor(appPreferences))

    override val certificatePinner: CertificatePinner? = null

    override val connectionSpecs: ArrayList<ConnectionSpec> =
        arrayListOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT)
}
