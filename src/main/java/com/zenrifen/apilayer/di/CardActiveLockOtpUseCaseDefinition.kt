/*
 * Constructs CardActiveLockOtpUseCase, with its single dependency resolved from Koin by the
 * constructor's parameter type.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.cardactive.CardActiveLockOtpUseCase
import org.koin.core.definition.Definition

val CardActiveLockOtpUseCaseDefinition: Definition<CardActiveLockOtpUseCase> = {
    CardActiveLockOtpUseCase(get())
}
