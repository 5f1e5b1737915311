/*
 * Has Retrofit generate the GetRegistrationTermsApi implementation, which needs a Retrofit
 * definition registered in Koin.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.terms.GetRegistrationTermsApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val getRegistrationTermsApiDefinition: Definition<GetRegistrationTermsApi> = {
    get<Retrofit>().create(GetRegistrationTermsApi::class.java)
}
