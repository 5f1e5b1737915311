package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.UpdateLorvoVoApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Retrofit.create needs an interface type and returns a new proxy on every invocation.
 */
internal object UpdateLorvoVoApiFactory : (Scope, a_2) -> UpdateLorvoVoApi {
    override fun invoke(
        focusScope: Scope,
        parametersHolder: a_2
    ) = focusScope.get<Retrofit>().create(UpdateLorvoVoApi::class.java)
}
