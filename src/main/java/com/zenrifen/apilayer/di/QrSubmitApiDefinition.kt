package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.QrSubmitApi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit

// Retrofit API
internal val QrSubmitApiDefinition: Scope.(ParametersHolder) -> QrSubmitApi =
    { _ ->
        val retrofit = get<Retrofit>()
        retrofit.create(QrSubmitApi::class.java)
    }
