/*
 * Supplies an AlertReadUseCase whose one constructor argument Koin resolves by its type.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.customer.AlertReadUseCase
import org.koin.core.definition.Definition

val alertReadUseCaseDefinition: Definition<AlertReadUseCase> = {
    AlertReadUseCase(get())
}
