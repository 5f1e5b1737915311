/*
 * Contract for HTTP client settings: implementors must supply interceptors, a nullable certificate
 * pinner and connection specs, while timeouts and the SSL hook have defaults.
 */
package com.zenrifen.networks.config

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec
import okhttp3.Interceptor

interface HttpConfigurable {

    fun chuckEnable(): Boolean
    val okhttpInterceptors: List<Interceptor>

    val socketTimeoutSeconds: Long
        get() = DEFAULT_CONNECTION_TIMEOUT_SECONDS
    val readTimeoutSeconds: Long
        get() = DEFAULT_READ_TIMEOUT_SECONDS
    val writeTimeoutSeconds: Long
        get() = DEFAULT_WRITE_TIMEOUT_SECONDS

    val certificatePinner: CertificatePinner?


    // okhttp config
    val connectionSpecs: ArrayList<ConnectionSpec>


    /**
     * The default body never calls block, so no custom SSL socket factory is applied unless an
     * implementor overrides this.
     */
    fun configSslSocketFactory(block: (SSLSocketFactory, X509TrustManager) -> Unit) {}


    companion object {
        const val DEFAULT_CONNECTION_TIMEOUT_SECONDS = 30L
        const val DEFAULT_READ_TIMEOUT_SECONDS = 30L
        const val DEFAULT_WRITE_TIMEOUT_SECONDS = 30L
    }
}
