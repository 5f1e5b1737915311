/*
 * Constructs CardActiveResendOtpRepository from two dependencies that Koin resolves by type;
 * resolution fails if either type is not registered.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cardactive.CardActiveResendOtpRepository
import org.koin.core.definition.Definition

val CardActiveResendOtpRepositoryDefinition: Definition<CardActiveResendOtpRepository> = {
    CardActiveResendOtpRepository(get(), get())
}
