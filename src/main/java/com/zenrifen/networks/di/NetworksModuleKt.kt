/*
 * Koin module declaring two singleton OkHttpClients, each built through RemoteOkHttpClient from a
 * separately bound HttpConfigurable.
 */
@file:JvmName("NetworksModuleKt")

package com.zenrifen.networks.di

import com.zenrifen.networks.base.RemoteOkHttpClient
import com.zenrifen.networks.config.HttpConfigurable
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

val networksModule = module {

    // Okhttp client
    single<OkHttpClient> {
        RemoteOkHttpClient(get<HttpConfigurable>()).build()
    }

    single<OkHttpClient>(named("Remoted_SSL_SKIP")) {

        // Koin fails when this client is first resolved unless an HttpConfigurable qualified
        // SSL_SKIP is registered.
        RemoteOkHttpClient(get<HttpConfigurable>(named("SSL_SKIP"))).build()
    }
}

@JvmName("networksModuleOf")
fun getNetworksModule() = networksModule
