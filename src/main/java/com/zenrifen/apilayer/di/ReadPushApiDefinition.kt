/*
 * Koin definition that gets Retrofit from the calling scope and has it generate a ReadPushApi
 * implementation.
 */
package com.zenrifen.apilayer.di

import org.koin.core.parameter.ParametersHolder
import com.zenrifen.apilayer.repository.pushnoti.ReadPushApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal var ReadPushApiDefinition: Scope.(ParametersHolder) -> ReadPushApi = { parametersHolder ->
    get<Retrofit>().create(ReadPushApi::class.java)
}
