/*
 * Creates an AlertReadRepository, letting Koin resolve its single constructor argument by type.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.AlertReadRepository
import org.koin.core.definition.Definition

val alertReadRepositoryDefinition: Definition<AlertReadRepository> = {
    AlertReadRepository(get())
}
