/*
 * Creates a CustomerFunctionRepository, with Koin resolving each of its two constructor arguments
 * by type.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.ocr.CustomerFunctionRepository
import org.koin.core.definition.Definition

val customerFunctionRepositoryDefinition: Definition<CustomerFunctionRepository> = {
    CustomerFunctionRepository(get(), get())
}
