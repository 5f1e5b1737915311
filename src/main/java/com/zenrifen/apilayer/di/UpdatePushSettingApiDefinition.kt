/*
 * Koin definition that resolves the scope's Retrofit instance and uses it to create an
 * UpdatePushSettingApi implementation of that interface.
 */
package com.zenrifen.apilayer.di

import org.koin.core.parameter.ParametersHolder
import com.zenrifen.apilayer.repository.custops.UpdatePushSettingApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal var UpdatePushSettingApiDefinition: Scope.(ParametersHolder) -> UpdatePushSettingApi = { parametersHolder ->
    get<Retrofit>().create(UpdatePushSettingApi::class.java)
}
