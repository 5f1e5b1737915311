package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cw.GetBankArtworkApi
import com.zenrifen.apilayer.repository.cw.GetBankArtworkRepository
import org.koin.core.definition.Definition

/**
 * Провайдит [GetBankArtworkRepository]. Получает [GetBankArtworkApi] из Koin.
 */
internal val getBankArtworkRepositoryDefinition: Definition<GetBankArtworkRepository> = {
    GetBankArtworkRepository(get<GetBankArtworkApi>())
}
