package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.QrCheckStatusApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object QrCheckStatusApiDefinition :
    (Scope, a_2) -> QrCheckStatusApi {
    /**
     * Retrofit's create returns a proxy implementing QrCheckStatusApi, and params is not
     * consulted.
     */
    override fun invoke(scope: Scope, params: a_2): QrCheckStatusApi =
        scope.a<Retrofit>(null, Retrofit::class, null)
            .create(QrCheckStatusApi::class.java)
}
