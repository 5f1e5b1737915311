package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.dashboard.GetMappedDashboardDataUseCase
import org.koin.core.definition.Definition

/**
 * Definition registered with `factory`.
 */
internal val GetMappedDashboardDataUseCaseDefinition: Definition<GetMappedDashboardDataUseCase> = {
    GetMappedDashboardDataUseCase(get())
}
