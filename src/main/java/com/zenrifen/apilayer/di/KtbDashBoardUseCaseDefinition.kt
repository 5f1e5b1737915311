package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.ktb.KtbDashBoardRepository
import com.zenrifen.apilayer.usecase.ktb.KtbDashBoardUseCase
import org.koin.core.definition.Definition

/**
 * Provides [KtbDashBoardUseCase]. Gets [KtbDashBoardRepository] from Koin.
 */
internal val ktbDashBoardUseCaseDefinition: Definition<KtbDashBoardUseCase> =
    { KtbDashBoardUseCase(get<KtbDashBoardRepository>()) }
