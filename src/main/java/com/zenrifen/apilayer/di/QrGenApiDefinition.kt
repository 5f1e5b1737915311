package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.QrGenApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object QrGenApiDefinition : (Scope, a_2) -> QrGenApi {
    /**
     * The proxy is built from the scope's Retrofit, and params is not read.
     */
    override fun invoke(scope: Scope, params: a_2): QrGenApi =
        scope.a<Retrofit>(null, Retrofit::class, null)
            .create(QrGenApi::class.java)
}
