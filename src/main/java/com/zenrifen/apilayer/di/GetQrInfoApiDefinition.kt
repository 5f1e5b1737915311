package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.GetQrInfoApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object GetQrInfoApiDefinition :
    (Scope, a_2) -> GetQrInfoApi {
    /**
     * GetQrInfoApi must stay an interface, because Retrofit's create rejects anything else.
     */
    override fun invoke(scope: Scope, params: a_2): GetQrInfoApi =
        scope.a<Retrofit>(null, Retrofit::class, null)
            .create(GetQrInfoApi::class.java)
}
