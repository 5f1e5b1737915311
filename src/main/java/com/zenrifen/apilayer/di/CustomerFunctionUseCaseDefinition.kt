/*
 * Supplies a CustomerFunctionUseCase built on one dependency that Koin resolves by type.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.ocr.CustomerFunctionUseCase
import org.koin.core.definition.Definition

val customerFunctionUseCaseDefinition: Definition<CustomerFunctionUseCase> = {
    CustomerFunctionUseCase(get())
}
