package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.pushnoti.ReadPushApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal var ReadPushApiDefinition: Scope.(jb.a_2) -> ReadPushApi = { parametersHolder ->
    get<Retrofit>().create(ReadPushApi::class.java)
}
