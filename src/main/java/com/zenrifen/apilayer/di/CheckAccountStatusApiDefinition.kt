package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cw.CheckAccountStatusApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Factory для [CheckAccountStatusApi]. Создаёт API через [Retrofit].
 */
internal val checkAccountStatusApiDefinition: Definition<CheckAccountStatusApi> = { get<Retrofit>().create(CheckAccountStatusApi::class.java) }
