/*
 * Supplies ChangeATMPinRequestApi by having the scope's Retrofit generate an implementation of the
 * interface.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.ChangeATMPinRequestApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ChangeATMPinRequestApiFactory : (Scope, ParametersHolder) -> ChangeATMPinRequestApi {
    /**
     * Each call creates a new proxy, and a missing Retrofit definition makes Koin throw.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = scope.get<Retrofit>().create(ChangeATMPinRequestApi::class.java)
}
