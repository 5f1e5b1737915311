package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.custops.ChangeLoginMethodUseCase
import org.koin.core.definition.Definition

/**
 * Definition registered with `factory`.
 */
internal val ChangeLoginMethodUseCaseDefinition: Definition<ChangeLoginMethodUseCase> = {
    ChangeLoginMethodUseCase(get())
}
