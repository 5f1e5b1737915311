package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.dashboard.DashboardApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Definition registered with `factory`.
 */
internal val DashboardApiDefinition: Definition<DashboardApi> = {
    get<Retrofit>().create(DashboardApi::class.java)
}
