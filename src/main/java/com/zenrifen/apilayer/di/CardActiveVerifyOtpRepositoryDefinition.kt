/*
 * Constructs CardActiveVerifyOtpRepository; Koin resolves both arguments by type and fails if
 * either type has no registration.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cardactive.CardActiveVerifyOtpRepository
import org.koin.core.definition.Definition

val CardActiveVerifyOtpRepositoryDefinition: Definition<CardActiveVerifyOtpRepository> = {
    CardActiveVerifyOtpRepository(get(), get())
}
