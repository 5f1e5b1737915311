package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.econsent.SaveConsentApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object SaveConsentApiFactory :
    (Scope, a_2) -> SaveConsentApi {
    /**
     * Retrofit generates SaveConsentApi's implementation; its annotations set each request's
     * method and path.
     */
    override fun invoke(scope: Scope, parameters: a_2) =
        scope.get<Retrofit>().create(
            SaveConsentApi::class.java
        )
}
