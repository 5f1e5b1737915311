/*
 * Constructs DigitalSpendingSettingRepository, with Koin resolving its two constructor arguments
 * from their parameter types.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.DigitalSpendingSettingRepository
import org.koin.core.definition.Definition

val DigitalSpendingSettingRepositoryDefinition: Definition<DigitalSpendingSettingRepository> = {
    DigitalSpendingSettingRepository(get(), get())
}
