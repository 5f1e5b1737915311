package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.ktb.KtbDashBoardApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Provides [KtbDashBoardApi] as factory. Creates the API via [Retrofit].
 */
internal val ktbDashBoardApiDefinition: Definition<KtbDashBoardApi> =
    { get<Retrofit>().create(KtbDashBoardApi::class.java) }
