package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cw.CWDeleteAccountApi
import com.zenrifen.apilayer.repository.cw.CWDeleteAccountRepository
import org.koin.core.definition.Definition

/**
 * Провайдит [CWDeleteAccountRepository]. Получает [CWDeleteAccountApi] из Koin.
 */
internal val cwDeleteAccountRepositoryDefinition: Definition<CWDeleteAccountRepository> = { CWDeleteAccountRepository(get<CWDeleteAccountApi>()) }
