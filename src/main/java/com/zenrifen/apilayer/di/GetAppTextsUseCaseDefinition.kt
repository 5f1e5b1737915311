package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.appconfig.GetAppTextsRepository
import com.zenrifen.apilayer.usecase.appconfig.GetAppTextsUseCase
import org.koin.core.definition.Definition

/**
 * Provides [GetAppTextsUseCase]. Gets [GetAppTextsRepository] from Koin.
 */
internal val getAppTextsUseCaseDefinition: Definition<GetAppTextsUseCase> =
    { GetAppTextsUseCase(get<GetAppTextsRepository>()) }
