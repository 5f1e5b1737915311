package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.appconfig.GetAppTextsApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Провайдит [GetAppTextsApi] (factory).
 */
internal val getAppTextsApiDefinition: Definition<GetAppTextsApi> = { get<Retrofit>().create(GetAppTextsApi::class.java) }
