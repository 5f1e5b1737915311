/*
 * Has the Koin-provided Retrofit generate the CustomerFunctionApi implementation that performs its
 * HTTP calls.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.ocr.CustomerFunctionApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val customerFunctionApiDefinition: Definition<CustomerFunctionApi> = {
    get<Retrofit>().create(CustomerFunctionApi::class.java)
}
