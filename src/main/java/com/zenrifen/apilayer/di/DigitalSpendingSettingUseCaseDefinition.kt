/*
 * Constructs DigitalSpendingSettingUseCase, with Koin supplying its single dependency by the
 * parameter's declared type.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.card.DigitalSpendingSettingUseCase
import org.koin.core.definition.Definition

val DigitalSpendingSettingUseCaseDefinition: Definition<DigitalSpendingSettingUseCase> = {
    DigitalSpendingSettingUseCase(get())
}
