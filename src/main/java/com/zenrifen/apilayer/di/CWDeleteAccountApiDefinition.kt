package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cw.CWDeleteAccountApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Провайдит [CWDeleteAccountApi] (factory).
 */
internal val cwDeleteAccountApiDefinition: Definition<CWDeleteAccountApi> = { get<Retrofit>().create(CWDeleteAccountApi::class.java) }
