/*
 * Builds ReadTutorialRepository via Koin from a single scope-resolved dependency, unlike the
 * two-argument repositories here.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.tutorial.ReadTutorialRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ReadTutorialRepositoryFactory: Scope.(ParametersHolder) -> ReadTutorialRepository = { _ ->
    ReadTutorialRepository(get())
}
