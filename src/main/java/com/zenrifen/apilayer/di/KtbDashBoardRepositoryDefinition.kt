package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.ktb.KtbDashBoardApi
import com.zenrifen.apilayer.repository.ktb.KtbDashBoardRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.definition.Definition

/**
 * Провайдит [KtbDashBoardRepository]. Получает [KtbDashBoardApi] из Koin.
 */
internal val ktbDashBoardRepositoryDefinition: Definition<KtbDashBoardRepository> =
    { KtbDashBoardRepository(get<KtbDashBoardApi>(), get<EncryptionHelper>()) }
