/*
 * Builds BlockCardRepository from two Koin scope lookups, the BlockCardApi client and the
 * EncryptionHelper, so both must already be registered in the graph.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.card.BlockCardApi
import com.zenrifen.apilayer.repository.card.BlockCardRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.scope.Scope

internal object BlockCardRepositoryDefinition : (Scope, ValueArray) -> BlockCardRepository {
    override fun invoke(scope: Scope, values: ValueArray): BlockCardRepository {
        val api = scope.get<BlockCardApi>(BlockCardApi::class, qualifier = null, parameters = null)
        // If no EncryptionHelper definition is registered, this lookup throws when the repository
        // is requested.
        val encryptionHelper = scope.get<EncryptionHelper>(EncryptionHelper::class, qualifier = null, parameters = null)
        return BlockCardRepository(api, encryptionHelper)
    }
}
