/*
 * Creates a CheckIntegrityRepository with its single constructor dependency looked up in Koin.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.integrity.CheckIntegrityRepository
import org.koin.core.definition.Definition

val checkIntegrityRepositoryDefinition: Definition<CheckIntegrityRepository> = {
    CheckIntegrityRepository(get())
}
