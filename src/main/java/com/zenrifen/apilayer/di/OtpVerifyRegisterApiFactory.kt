/*
 * Turns the scope's Retrofit instance into an OtpVerifyRegisterApi implementation through
 * Retrofit.create, ignoring any parameters passed to Koin.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.OtpVerifyRegisterApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val OtpVerifyRegisterApiFactory: Scope.(ParametersHolder) -> OtpVerifyRegisterApi = { _ ->
    get<Retrofit>().create(OtpVerifyRegisterApi::class.java)
}
