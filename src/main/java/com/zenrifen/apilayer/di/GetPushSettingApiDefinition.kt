package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.GetPushSettingApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal var GetPushSettingApiDefinition: Scope.(jb.a_2) -> GetPushSettingApi = { parametersHolder ->
    get<Retrofit>().create(GetPushSettingApi::class.java)
}
