/*
 * Creates an AlertGetRepository from the single dependency Koin resolves for its constructor.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.AlertGetRepository
import org.koin.core.definition.Definition

val alertGetRepositoryDefinition: Definition<AlertGetRepository> = {
    AlertGetRepository(get())
}
