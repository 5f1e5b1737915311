/*
 * Creates GetTutorialUseCase with its repository looked up in the scope by the parameter's type.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.usecase.tutorial.GetTutorialUseCase
import org.koin.core.scope.Scope

internal val GetTutorialUseCaseDefinition: Scope.(ValueArray) -> GetTutorialUseCase = {
    GetTutorialUseCase(repository = get())
}
