/*
 * Supplies RegisterStatementApi as a Retrofit-generated implementation taken from the scope's
 * Retrofit instance.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.RegisterStatementApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RegisterStatementApiFactory : (Scope, ParametersHolder) -> RegisterStatementApi {
    /**
     * Koin throws here if the scope has no Retrofit definition.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = scope.get<Retrofit>().create(RegisterStatementApi::class.java)
}
