/*
 * Builds GetTutorialRepository around an api instance that Koin resolves from the scope by
 * parameter type.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.tutorial.GetTutorialRepository
import org.koin.core.scope.Scope

internal val GetTutorialRepositoryDefinition: Scope.(ValueArray) -> GetTutorialRepository = {
    GetTutorialRepository(api = get())
}
