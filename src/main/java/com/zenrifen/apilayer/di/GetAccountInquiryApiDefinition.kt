/*
 * Builds the GetAccountInquiryApi client by asking the injected Retrofit instance to implement it.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.topup.GetAccountInquiryApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val getAccountInquiryApiDefinition: Definition<GetAccountInquiryApi> = {
    get<Retrofit>().create(GetAccountInquiryApi::class.java)
}
