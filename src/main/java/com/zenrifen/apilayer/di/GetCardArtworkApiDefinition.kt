package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.GetCardArtworkApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Definition registered with `factory`.
 */
internal val GetCardArtworkApiDefinition: Definition<GetCardArtworkApi> = {
    get<Retrofit>().create(GetCardArtworkApi::class.java)
}
