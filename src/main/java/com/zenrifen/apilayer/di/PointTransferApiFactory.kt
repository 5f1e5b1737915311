/*
 * Builds the PointTransferApi service for Koin by getting the scope's Retrofit instance and having
 * Retrofit generate an implementation of that interface.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.point.PointTransferApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object PointTransferApiFactory : (Scope, ParametersHolder) -> PointTransferApi {
    override fun invoke(scope: Scope, params: ParametersHolder): PointTransferApi {
        return scope.get<Retrofit>().create(PointTransferApi::class.java)
    }
}
