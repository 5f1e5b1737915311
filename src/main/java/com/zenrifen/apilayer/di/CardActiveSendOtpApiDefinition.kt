/*
 * Produces a CardActiveSendOtpApi from the registered Retrofit, which generates the interface's
 * implementation at runtime.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cardactive.CardActiveSendOtpApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val CardActiveSendOtpApiDefinition: Definition<CardActiveSendOtpApi> = {
    get<Retrofit>().create(CardActiveSendOtpApi::class.java)
}
