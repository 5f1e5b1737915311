package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.data.GetSecurityKeyAPI
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Definition registered with `factory`.
 */
internal val GetSecurityKeyApiDefinition: Definition<GetSecurityKeyAPI> = {
    get<Retrofit>().create(GetSecurityKeyAPI::class.java)
}
