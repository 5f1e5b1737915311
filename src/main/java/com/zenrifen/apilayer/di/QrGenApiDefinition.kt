/*
 * Supplies the QR generation API to Koin as a proxy created by the scope's Retrofit.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.QrGenApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object QrGenApiDefinition : (Scope, ParametersHolder) -> QrGenApi {
    /**
     * QrGenRepositoryDefinition requests this interface by type to build its repository.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): QrGenApi =
        scope.get<Retrofit>()
            .create(QrGenApi::class.java)
}
