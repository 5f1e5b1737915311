/*
 * Builds the CreditTopUpApi client as a Retrofit-generated implementation of that interface.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.topup.CreditTopUpApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val creditTopUpApiDefinition: Definition<CreditTopUpApi> = {
    get<Retrofit>().create(CreditTopUpApi::class.java)
}
