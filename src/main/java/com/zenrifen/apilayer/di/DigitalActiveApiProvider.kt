package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.DigitalActiveApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object DigitalActiveApiProvider : (Scope, a_2) -> DigitalActiveApi {

    override fun invoke(scope: Scope, params: a_2): DigitalActiveApi {
        // Koin throws at resolution time if no Retrofit definition is reachable from this scope.
        val retrofit = scope.get<Retrofit>()
        return retrofit.create(DigitalActiveApi::class.java)
    }
}
