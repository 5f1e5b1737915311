/*
 * Supplies an AlertGetUseCase wired to its one dependency resolved from Koin.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.customer.AlertGetUseCase
import org.koin.core.definition.Definition

val alertGetUseCaseDefinition: Definition<AlertGetUseCase> = {
    AlertGetUseCase(get())
}
