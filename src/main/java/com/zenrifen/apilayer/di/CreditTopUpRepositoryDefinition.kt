/*
 * Creates a CreditTopUpRepository; both constructor arguments are resolved by Koin from their
 * declared types.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.topup.CreditTopUpRepository
import org.koin.core.definition.Definition

val creditTopUpRepositoryDefinition: Definition<CreditTopUpRepository> = {
    CreditTopUpRepository(get(), get())
}
