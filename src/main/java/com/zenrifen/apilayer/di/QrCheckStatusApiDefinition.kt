/*
 * Exposes the QR status-check endpoint interface to Koin through the scope's Retrofit instance.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.QrCheckStatusApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object QrCheckStatusApiDefinition :
    (Scope, ParametersHolder) -> QrCheckStatusApi {
    /**
     * Whichever Retrofit the scope resolves decides the base URL and converters used by this
     * interface.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): QrCheckStatusApi =
        scope.get<Retrofit>()
            .create(QrCheckStatusApi::class.java)
}
