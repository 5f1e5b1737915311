package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custlogin.ForgotPinApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Definition registered with `factory`.
 */
internal val ForgotPinApiDefinition: Definition<ForgotPinApi> = {
    get<Retrofit>().create(ForgotPinApi::class.java)
}
