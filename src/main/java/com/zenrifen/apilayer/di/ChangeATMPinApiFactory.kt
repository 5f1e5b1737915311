package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.ChangeATMPinApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Retrofit.create throws IllegalArgumentException unless ChangeATMPinApi is an interface.
 */
internal object ChangeATMPinApiFactory : (Scope, a_2) -> ChangeATMPinApi {
    override fun invoke(
        focusScope: Scope,
        parametersHolder: a_2
    ) = focusScope.get<Retrofit>().create(ChangeATMPinApi::class.java)
}
