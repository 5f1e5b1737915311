/*
 * Constructs CardActiveResendOtpUseCase, with Koin supplying its one constructor argument by
 * inferred type.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.cardactive.CardActiveResendOtpUseCase
import org.koin.core.definition.Definition

val CardActiveResendOtpUseCaseDefinition: Definition<CardActiveResendOtpUseCase> = {
    CardActiveResendOtpUseCase(get())
}
