package com.zenrifen.networks.base

import com.zenrifen.networks.config.HttpConfigurable
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * OkHttpClient builder base on [HttpConfigurable]
 * @param config http client configurable interface, which is default use [DefaultHttpConfiguration]
 */
class RemoteOkHttpClient(private val config: HttpConfigurable = DefaultHttpConfiguration()) {

    fun build(): OkHttpClient = OkHttpClient.Builder().apply {

        connectTimeout(config.socketTimeoutSeconds, TimeUnit.SECONDS)
        readTimeout(config.readTimeoutSeconds, TimeUnit.SECONDS)
        writeTimeout(config.writeTimeoutSeconds, TimeUnit.SECONDS)

        // add interceptors
        config.okhttpInterceptors.forEach { addInterceptor(it) }

        // certificate pinner
        config.certificatePinner?.let { certificatePinner(it) }

        // ssl config
        config.configSslSocketFactory { factory, manager ->
            sslSocketFactory(factory, manager)
        }

    }.build()
}
