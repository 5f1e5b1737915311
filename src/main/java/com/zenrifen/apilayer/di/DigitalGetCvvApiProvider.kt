package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.DigitalGetCvvApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object DigitalGetCvvApiProvider : (Scope, a_2) -> DigitalGetCvvApi {

    override fun invoke(scope: Scope, params: a_2): DigitalGetCvvApi {
        val retrofit = scope.get<Retrofit>()
        // Retrofit.create rejects non-interface types with IllegalArgumentException, so
        // DigitalGetCvvApi must stay an interface.
        return retrofit.create(DigitalGetCvvApi::class.java)
    }
}
