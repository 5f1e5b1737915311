/*
 * Creates TransferCategoryApi from the scope's Retrofit; the resulting proxy sends an HTTP request
 * for each method the interface declares.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.point.TransferCategoryApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object TransferCategoryApiFactory :
    (Scope, ParametersHolder) -> TransferCategoryApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        scope.get<Retrofit>().create(
            TransferCategoryApi::class.java
        )
}
