/*
 * Builds the AlertReadApi client from the Retrofit instance, so a Retrofit definition must be
 * registered.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.AlertReadApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val alertReadApiDefinition: Definition<AlertReadApi> = {
    get<Retrofit>().create(AlertReadApi::class.java)
}
