/*
 * Fixed HttpConfigurable whose values are set once and never change.
 */
package com.zenrifen.networks.base

import com.zenrifen.networks.config.HttpConfigurable
import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec
import okhttp3.Interceptor

/**
 * Plain client settings: default timeouts, no interceptors, no pinning.
 */
class DefaultHttpConfiguration : HttpConfigurable {
    override fun chuckEnable(): Boolean = false

    override val okhttpInterceptors: List<Interceptor> = emptyList()

    override val certificatePinner: CertificatePinner? = null

    override val connectionSpecs: ArrayList<ConnectionSpec> =
        arrayListOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT)
}
