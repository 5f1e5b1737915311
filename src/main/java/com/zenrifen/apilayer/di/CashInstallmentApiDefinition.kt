package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cw.CashInstallmentApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Factory для [CashInstallmentApi]. Создаёт API через [Retrofit].
 */
internal val cashInstallmentApiDefinition: Definition<CashInstallmentApi> =
    { get<Retrofit>().create(CashInstallmentApi::class.java) }
