package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.tutorial.ReadTutorialApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * The shared Retrofit configuration applies to every call this interface makes.
 */
val ReadTutorialApiFactory: Scope.(a_2) -> ReadTutorialApi = { _ ->
    get<Retrofit>().create(ReadTutorialApi::class.java)
}
