/*
 * Wraps the BlockCardRepository resolved from the Koin scope in a new BlockCardUseCase, so this
 * definition also depends on the API client and EncryptionHelper that the repository needs.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.card.BlockCardRepository
import com.zenrifen.apilayer.usecase.card.BlockCardUseCase
import org.koin.core.scope.Scope

internal object BlockCardUseCaseDefinition : (Scope, ValueArray) -> BlockCardUseCase {
    override fun invoke(scope: Scope, values: ValueArray): BlockCardUseCase {
        val repository = scope.get<BlockCardRepository>(BlockCardRepository::class, qualifier = null, parameters = null)
        return BlockCardUseCase(repository)
    }
}
