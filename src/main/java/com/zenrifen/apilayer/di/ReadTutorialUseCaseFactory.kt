package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.tutorial.ReadTutorialUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves its one dependency from the scope, ignoring the ParametersHolder argument entirely.
 */
val ReadTutorialUseCaseFactory: Scope.(ParametersHolder) -> ReadTutorialUseCase = { _ ->
    ReadTutorialUseCase(get())
}
