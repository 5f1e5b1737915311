/*
 * Wraps the UnSetFavCardRepository resolved from the Koin scope in a new UnSetFavCardUseCase; the
 * repository is its only dependency, and the lookup fails if that definition is not registered.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.card.UnSetFavCardRepository
import com.zenrifen.apilayer.usecase.card.UnSetFavCardUseCase
import org.koin.core.scope.Scope

internal object UnSetFavCardUseCaseDefinition : (Scope, ValueArray) -> UnSetFavCardUseCase {
    override fun invoke(scope: Scope, values: ValueArray): UnSetFavCardUseCase {
        val repository = scope.get<UnSetFavCardRepository>(UnSetFavCardRepository::class, qualifier = null, parameters = null)
        return UnSetFavCardUseCase(repository)
    }
}
