/*
 * Builds the RedeemConfirmApi service for Koin by getting the scope's Retrofit instance and having
 * Retrofit generate an implementation of that interface.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.point.RedeemConfirmApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RedeemConfirmApiFactory : (Scope, ParametersHolder) -> RedeemConfirmApi {
    override fun invoke(scope: Scope, params: ParametersHolder): RedeemConfirmApi {
        return scope.get<Retrofit>().create(RedeemConfirmApi::class.java)
    }
}
