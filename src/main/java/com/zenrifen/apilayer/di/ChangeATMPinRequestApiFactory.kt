package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.ChangeATMPinRequestApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * A distinct interface from ChangeATMPinApi, built the same way from the scope's Retrofit.
 */
internal object ChangeATMPinRequestApiFactory : (Scope, a_2) -> ChangeATMPinRequestApi {
    override fun invoke(
        focusScope: Scope,
        parametersHolder: a_2
    ) = focusScope.get<Retrofit>().create(ChangeATMPinRequestApi::class.java)
}
