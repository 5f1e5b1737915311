/*
 * Builds a CardActiveResendOtpApi by having the container's Retrofit instance create an
 * implementation of the interface.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cardactive.CardActiveResendOtpApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val CardActiveResendOtpApiDefinition: Definition<CardActiveResendOtpApi> = {
    get<Retrofit>().create(CardActiveResendOtpApi::class.java)
}
