package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.dashboard.DashboardRepository
import org.koin.core.definition.Definition

/**
 * Definition registered with `single`.
 */
internal val DashboardRepositoryDefinition: Definition<DashboardRepository> = {
    DashboardRepository(get(), get())
}
