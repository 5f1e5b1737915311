/*
 * Supplies ChangeATMPinApi as a Retrofit-generated implementation of that interface, resolved
 * through a Koin scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.ChangeATMPinApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ChangeATMPinApiFactory : (Scope, ParametersHolder) -> ChangeATMPinApi {
    /**
     * Koin throws on invoke if the scope has no Retrofit definition.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = scope.get<Retrofit>().create(ChangeATMPinApi::class.java)
}
