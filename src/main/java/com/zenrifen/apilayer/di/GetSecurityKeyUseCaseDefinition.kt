package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.data.GetSecurityKeyUseCase
import org.koin.core.definition.Definition

/**
 * Definition registered with `factory`.
 */
internal val GetSecurityKeyUseCaseDefinition: Definition<GetSecurityKeyUseCase> = {
    GetSecurityKeyUseCase(get())
}
