package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cw.CashInstallmentConfirmRepository
import com.zenrifen.apilayer.usecase.cw.CashInstallmentConfirmUseCase
import org.koin.core.definition.Definition

/**
 * Provides [CashInstallmentConfirmUseCase]. Gets [CashInstallmentConfirmRepository] from Koin.
 */
internal val cashInstallmentConfirmUseCaseDefinition: Definition<CashInstallmentConfirmUseCase> =
    { CashInstallmentConfirmUseCase(get<CashInstallmentConfirmRepository>()) }
