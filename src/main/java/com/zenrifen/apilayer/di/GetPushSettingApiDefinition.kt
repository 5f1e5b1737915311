/*
 * Koin definition that retrieves Retrofit from the calling scope and uses it to create a
 * GetPushSettingApi implementation at resolution time.
 */
package com.zenrifen.apilayer.di

import org.koin.core.parameter.ParametersHolder
import com.zenrifen.apilayer.repository.custops.GetPushSettingApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal var GetPushSettingApiDefinition: Scope.(ParametersHolder) -> GetPushSettingApi = { parametersHolder ->
    get<Retrofit>().create(GetPushSettingApi::class.java)
}
