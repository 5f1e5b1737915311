package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.GetCardArtworkLastUpdateRepository
import org.koin.core.definition.Definition

/**
 * Definition registered with `single`.
 */
internal val GetCardArtworkLastUpdateRepositoryDefinition: Definition<GetCardArtworkLastUpdateRepository> = {
    GetCardArtworkLastUpdateRepository(get())
}
