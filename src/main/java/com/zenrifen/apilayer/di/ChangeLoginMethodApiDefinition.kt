package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.ChangeLoginMethodApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Definition registered with `factory`.
 */
internal val ChangeLoginMethodApiDefinition: Definition<ChangeLoginMethodApi> = {
    get<Retrofit>().create(ChangeLoginMethodApi::class.java)
}
