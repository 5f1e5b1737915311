/*
 * Creates the PIN verification API as a Retrofit proxy for Koin.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.QrVerifyPinApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object QrVerifyPinApiDefinition :
    (Scope, ParametersHolder) -> QrVerifyPinApi {
    /**
     * Requires a Retrofit definition in the scope, and QrVerifyPinRepositoryDefinition then
     * requests this interface by type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): QrVerifyPinApi =
        scope.get<Retrofit>()
            .create(QrVerifyPinApi::class.java)
}
