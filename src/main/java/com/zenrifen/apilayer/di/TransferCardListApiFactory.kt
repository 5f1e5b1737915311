/*
 * Builds the TransferCardListApi service for Koin by getting the scope's Retrofit instance and
 * having Retrofit generate an implementation of that interface.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.point.TransferCardListApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object TransferCardListApiFactory : (Scope, ParametersHolder) -> TransferCardListApi {
    override fun invoke(scope: Scope, params: ParametersHolder): TransferCardListApi {
        return scope.get<Retrofit>().create(TransferCardListApi::class.java)
    }
}
