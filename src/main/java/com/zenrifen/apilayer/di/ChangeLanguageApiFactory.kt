package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.ChangeLanguageApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ChangeLanguageApiFactory :
    (Scope, a_2) -> ChangeLanguageApi {
    override fun invoke(scope: Scope, params: a_2): ChangeLanguageApi {
        val retrofit = scope.get<Retrofit>()
        // ChangeLanguageApi must be an interface; Retrofit throws IllegalArgumentException for
        // other types.
        return retrofit.create(ChangeLanguageApi::class.java)
    }
}
