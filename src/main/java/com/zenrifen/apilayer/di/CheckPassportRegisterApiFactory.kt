/*
 * Builds the CheckPassportRegisterApi service for Koin by having the scope's Retrofit instance
 * generate an implementation of the interface.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.CheckPassportRegisterApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object CheckPassportRegisterApiFactory :
    (Scope, ParametersHolder) -> CheckPassportRegisterApi {
    override fun invoke(scope: Scope, params: ParametersHolder): CheckPassportRegisterApi {
        val retrofit = scope.get<Retrofit>()
        // Every invocation of this factory produces a new proxy object.
        return retrofit.create(CheckPassportRegisterApi::class.java)
    }
}
