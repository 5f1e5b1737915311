package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custservice.GetContactApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object GetContactApiFactory :
    (Scope, a_2) -> GetContactApi {
    override fun invoke(scope: Scope, params: a_2): GetContactApi {
        val retrofit = scope.get<Retrofit>()
        // Retrofit rejects non-interface types, so GetContactApi must stay a Kotlin interface.
        return retrofit.create(GetContactApi::class.java)
    }
}
