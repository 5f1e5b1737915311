package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.tutorial.ReadTutorialRepository
import app.args.a_2
import org.koin.core.scope.Scope

/**
 * Unlike sibling repositories, this one takes only one resolved dependency.
 */
val ReadTutorialRepositoryFactory: Scope.(a_2) -> ReadTutorialRepository = { _ ->
    ReadTutorialRepository(get())
}
