/*
 * Builds a CardActiveLockOtpApi by letting the Retrofit instance in the Koin container generate
 * its implementation.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cardactive.CardActiveLockOtpApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val CardActiveLockOtpApiDefinition: Definition<CardActiveLockOtpApi> = {
    get<Retrofit>().create(CardActiveLockOtpApi::class.java)
}
