/*
 * Constructs CardActiveVerifyOtpUseCase, with its one constructor argument resolved from Koin by
 * inferred type.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.cardactive.CardActiveVerifyOtpUseCase
import org.koin.core.definition.Definition

val CardActiveVerifyOtpUseCaseDefinition: Definition<CardActiveVerifyOtpUseCase> = {
    CardActiveVerifyOtpUseCase(get())
}
