/*
 * Produces a CardActiveVerifyOtpApi by having the container's Retrofit instance generate the
 * interface's implementation.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cardactive.CardActiveVerifyOtpApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val CardActiveVerifyOtpApiDefinition: Definition<CardActiveVerifyOtpApi> = {
    get<Retrofit>().create(CardActiveVerifyOtpApi::class.java)
}
