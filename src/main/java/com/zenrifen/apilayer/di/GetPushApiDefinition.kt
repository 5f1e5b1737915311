/*
 * Koin definition that fetches Retrofit from the scope and lets it generate a GetPushApi
 * implementation from the interface.
 */
package com.zenrifen.apilayer.di

import org.koin.core.parameter.ParametersHolder
import com.zenrifen.apilayer.repository.pushnoti.GetPushApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal var GetPushApiDefinition: Scope.(ParametersHolder) -> GetPushApi = { parametersHolder ->
    get<Retrofit>().create(GetPushApi::class.java)
}
