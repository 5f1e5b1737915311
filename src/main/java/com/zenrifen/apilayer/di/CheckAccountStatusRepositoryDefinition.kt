package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cw.CheckAccountStatusApi
import com.zenrifen.apilayer.repository.cw.CheckAccountStatusRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.definition.Definition

/**
 * Провайдит [CheckAccountStatusRepository]. Получает [CheckAccountStatusApi] и [EncryptionHelper] из Koin.
 */
internal val checkAccountStatusRepositoryDefinition: Definition<CheckAccountStatusRepository> = {
    CheckAccountStatusRepository(
        get<CheckAccountStatusApi>(),
        get<EncryptionHelper>()
    )
}
