/*
 * Constructs CardActiveLockOtpRepository, with Koin resolving both constructor arguments by their
 * parameter types at creation time.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cardactive.CardActiveLockOtpRepository
import org.koin.core.definition.Definition

val CardActiveLockOtpRepositoryDefinition: Definition<CardActiveLockOtpRepository> = {
    CardActiveLockOtpRepository(get(), get())
}
