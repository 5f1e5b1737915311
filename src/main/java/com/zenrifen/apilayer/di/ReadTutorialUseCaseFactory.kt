package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.tutorial.ReadTutorialUseCase
import app.args.a_2
import org.koin.core.scope.Scope

/**
 * Resolves its one dependency from the scope, ignoring the a_2 argument entirely.
 */
val ReadTutorialUseCaseFactory: Scope.(a_2) -> ReadTutorialUseCase = { _ ->
    ReadTutorialUseCase(get())
}
