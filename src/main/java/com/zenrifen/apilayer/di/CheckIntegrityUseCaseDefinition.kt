/*
 * Supplies CheckIntegrityUseCase, imported from the integrity repository package, with one
 * Koin-resolved argument.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.integrity.CheckIntegrityUseCase
import org.koin.core.definition.Definition

val checkIntegrityUseCaseDefinition: Definition<CheckIntegrityUseCase> = {
    CheckIntegrityUseCase(get())
}
