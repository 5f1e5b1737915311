package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cw.CWDeleteAccountRepository
import com.zenrifen.apilayer.usecase.cw.CWDeleteAccountUseCase
import org.koin.core.definition.Definition

/**
 * Провайдит [CWDeleteAccountUseCase]. Получает [CWDeleteAccountRepository] из Koin.
 */
internal val cwDeleteAccountUseCaseDefinition: Definition<CWDeleteAccountUseCase> = { CWDeleteAccountUseCase(get<CWDeleteAccountRepository>()) }
