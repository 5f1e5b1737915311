package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.QrForeverSubmitApi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit

// Retrofit API
internal val QrForeverSubmitApiDefinition: Scope.(ParametersHolder) -> QrForeverSubmitApi =
    { _ ->
        val retrofit = get<Retrofit>()
        retrofit.create(QrForeverSubmitApi::class.java)
    }
