package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.dashboard.GetDashboardUseCase
import org.koin.core.definition.Definition

/**
 * Definition registered with `factory`.
 */
internal val GetDashboardUseCaseDefinition: Definition<GetDashboardUseCase> = {
    GetDashboardUseCase(get())
}
