/*
 * Constructs CardActiveSendOtpUseCase, with its one dependency looked up in Koin by parameter
 * type.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.cardactive.CardActiveSendOtpUseCase
import org.koin.core.definition.Definition

val CardActiveSendOtpUseCaseDefinition: Definition<CardActiveSendOtpUseCase> = {
    CardActiveSendOtpUseCase(get())
}
