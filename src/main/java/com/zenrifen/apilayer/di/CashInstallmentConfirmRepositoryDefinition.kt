package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cw.CashInstallmentConfirmApi
import com.zenrifen.apilayer.repository.cw.CashInstallmentConfirmRepository
import org.koin.core.definition.Definition

/**
 * Provides [CashInstallmentConfirmRepository]. Gets [CashInstallmentConfirmApi] from Koin.
 */
internal val cashInstallmentConfirmRepositoryDefinition: Definition<CashInstallmentConfirmRepository> =
    { CashInstallmentConfirmRepository(get<CashInstallmentConfirmApi>()) }
