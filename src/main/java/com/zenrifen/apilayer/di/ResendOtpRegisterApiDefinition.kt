/*
 * Produces a ResendOtpRegisterApi by letting the container's Retrofit instance generate the
 * interface's implementation at runtime.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.ResendOtpRegisterApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val ResendOtpRegisterApiDefinition: Definition<ResendOtpRegisterApi> = {
    get<Retrofit>().create(ResendOtpRegisterApi::class.java)
}
