/*
 * Koin definition that asks the scope for a Retrofit instance and has it create a DeletePushApi
 * implementation.
 */
package com.zenrifen.apilayer.di

import org.koin.core.parameter.ParametersHolder
import com.zenrifen.apilayer.repository.pushnoti.DeletePushApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal var DeletePushApiDefinition: Scope.(ParametersHolder) -> DeletePushApi = { parametersHolder ->
    get<Retrofit>().create(DeletePushApi::class.java)
}
