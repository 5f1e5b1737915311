/*
 * Supplies an IncomeUpdateUseCase with its one constructor argument resolved by Koin.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.customer.IncomeUpdateUseCase
import org.koin.core.definition.Definition

val incomeUpdateUseCaseDefinition: Definition<IncomeUpdateUseCase> = {
    IncomeUpdateUseCase(get())
}
