package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.GetCardArtworkLastUpdateApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Definition registered with `factory`.
 */
internal val GetCardArtworkLastUpdateApiDefinition: Definition<GetCardArtworkLastUpdateApi> = {
    get<Retrofit>().create(GetCardArtworkLastUpdateApi::class.java)
}
