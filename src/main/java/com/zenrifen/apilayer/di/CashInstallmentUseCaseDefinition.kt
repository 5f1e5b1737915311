package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cw.CashInstallmentRepository
import com.zenrifen.apilayer.usecase.cw.CashInstallmentUseCase
import org.koin.core.definition.Definition

/**
 * Провайдит [CashInstallmentUseCase]. Получает [CashInstallmentRepository] из Koin.
 */
internal val cashInstallmentUseCaseDefinition: Definition<CashInstallmentUseCase> =
    { CashInstallmentUseCase(get<CashInstallmentRepository>()) }
