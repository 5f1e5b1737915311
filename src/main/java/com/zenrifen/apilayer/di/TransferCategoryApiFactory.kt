package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.point.TransferCategoryApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object TransferCategoryApiFactory :
    (Scope, a_2) -> TransferCategoryApi {
    /**
     * Retrofit turns TransferCategoryApi's annotated methods into HTTP calls through the scope's
     * instance.
     */
    override fun invoke(scope: Scope, parameters: a_2) =
        scope.get<Retrofit>().create(
            TransferCategoryApi::class.java
        )
}
