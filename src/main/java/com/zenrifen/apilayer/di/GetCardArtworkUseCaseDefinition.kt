package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.card.GetCardArtworkUseCase
import org.koin.core.definition.Definition

/**
 * Definition registered with `factory`.
 */
internal val GetCardArtworkUseCaseDefinition: Definition<GetCardArtworkUseCase> = {
    GetCardArtworkUseCase(get())
}
