package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cw.CashInstallmentApi
import com.zenrifen.apilayer.repository.cw.CashInstallmentRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.definition.Definition

/**
 * Провайдит [CashInstallmentRepository]. Получает [CashInstallmentApi] из Koin.
 */
internal val cashInstallmentRepositoryDefinition: Definition<CashInstallmentRepository> =
    { CashInstallmentRepository(get<CashInstallmentApi>(), get<EncryptionHelper>()) }
