package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.custlogin.ForgotPinUseCase
import org.koin.core.definition.Definition

/**
 * Definition registered with `factory`.
 */
internal val ForgotPinUseCaseDefinition: Definition<ForgotPinUseCase> = {
    ForgotPinUseCase(get())
}
