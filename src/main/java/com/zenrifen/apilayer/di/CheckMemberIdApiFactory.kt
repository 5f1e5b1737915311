/*
 * Builds the CheckMemberIdApi service for Koin by getting the scope's Retrofit instance and having
 * Retrofit generate an implementation of that interface.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.point.CheckMemberIdApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object CheckMemberIdApiFactory : (Scope, ParametersHolder) -> CheckMemberIdApi {
    override fun invoke(scope: Scope, params: ParametersHolder): CheckMemberIdApi {
        return scope.get<Retrofit>().create(CheckMemberIdApi::class.java)
    }
}
