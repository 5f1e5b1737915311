package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.ChangeLoginMethodRepository
import org.koin.core.definition.Definition

/**
 * Definition registered with `single`.
 */
internal val ChangeLoginMethodRepositoryDefinition: Definition<ChangeLoginMethodRepository> = {
    ChangeLoginMethodRepository(get())
}
