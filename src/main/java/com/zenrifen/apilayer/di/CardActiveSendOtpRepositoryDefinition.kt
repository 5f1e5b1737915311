/*
 * Constructs CardActiveSendOtpRepository, with Koin filling both constructor arguments from their
 * declared parameter types.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cardactive.CardActiveSendOtpRepository
import org.koin.core.definition.Definition

val CardActiveSendOtpRepositoryDefinition: Definition<CardActiveSendOtpRepository> = {
    CardActiveSendOtpRepository(get(), get())
}
