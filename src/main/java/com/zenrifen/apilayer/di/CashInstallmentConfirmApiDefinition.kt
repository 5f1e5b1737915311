package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cw.CashInstallmentConfirmApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Provides [CashInstallmentConfirmApi] as factory. Creates the API via [Retrofit].
 */
internal val cashInstallmentConfirmApiDefinition: Definition<CashInstallmentConfirmApi> =
    { get<Retrofit>().create(CashInstallmentConfirmApi::class.java) }
