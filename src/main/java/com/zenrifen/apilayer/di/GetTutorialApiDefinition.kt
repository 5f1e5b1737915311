package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.tutorial.GetTutorialApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

// ── ApiLayer: Tutorial ───────────────────────────────────────────────────────

internal val GetTutorialApiDefinition: Scope.(ValueArray) -> GetTutorialApi = {
    get<Retrofit>().create(GetTutorialApi::class.java)
}
