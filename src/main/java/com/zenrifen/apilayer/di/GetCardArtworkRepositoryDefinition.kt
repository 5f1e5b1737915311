package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.GetCardArtworkRepository
import org.koin.core.definition.Definition

/**
 * Definition registered with `single`.
 */
internal val GetCardArtworkRepositoryDefinition: Definition<GetCardArtworkRepository> = {
    GetCardArtworkRepository(get())
}
