package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cw.CheckAccountStatusRepository
import com.zenrifen.apilayer.usecase.cw.CheckAccountStatusUseCase
import org.koin.core.definition.Definition

/**
 * Провайдит [CheckAccountStatusUseCase]. Получает [CheckAccountStatusRepository] из Koin.
 */
internal val checkAccountStatusUseCaseDefinition: Definition<CheckAccountStatusUseCase> = { CheckAccountStatusUseCase(get<CheckAccountStatusRepository>()) }
