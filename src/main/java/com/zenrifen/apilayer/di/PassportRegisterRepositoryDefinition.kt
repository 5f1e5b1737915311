/*
 * Constructs PassportRegisterRepository, with its single constructor argument resolved from Koin
 * by inferred type.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.PassportRegisterRepository
import org.koin.core.definition.Definition

val PassportRegisterRepositoryDefinition: Definition<PassportRegisterRepository> = {
    PassportRegisterRepository(get())
}
