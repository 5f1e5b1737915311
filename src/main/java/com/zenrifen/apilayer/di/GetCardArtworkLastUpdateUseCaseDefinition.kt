package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.card.GetCardArtworkLastUpdateUseCase
import org.koin.core.definition.Definition

/**
 * Definition registered with `factory`.
 */
internal val GetCardArtworkLastUpdateUseCaseDefinition: Definition<GetCardArtworkLastUpdateUseCase> = {
    GetCardArtworkLastUpdateUseCase(get())
}
