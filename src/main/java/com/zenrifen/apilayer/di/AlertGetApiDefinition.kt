/*
 * Builds the AlertGetApi client by asking the Koin-provided Retrofit instance to implement it.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.AlertGetApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val alertGetApiDefinition: Definition<AlertGetApi> = {
    get<Retrofit>().create(AlertGetApi::class.java)
}
