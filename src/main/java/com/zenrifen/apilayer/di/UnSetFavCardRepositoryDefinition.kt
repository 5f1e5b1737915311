/*
 * Builds UnSetFavCardRepository from the UnSetFavCardApi client and the EncryptionHelper, both
 * resolved from the Koin scope each time this function is invoked.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.card.UnSetFavCardApi
import com.zenrifen.apilayer.repository.card.UnSetFavCardRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.scope.Scope

internal object UnSetFavCardRepositoryDefinition : (Scope, ValueArray) -> UnSetFavCardRepository {
    override fun invoke(scope: Scope, values: ValueArray): UnSetFavCardRepository {
        // Needs UnSetFavCardApiDefinition, or another UnSetFavCardApi binding, registered in the
        // same graph.
        val api = scope.get<UnSetFavCardApi>(UnSetFavCardApi::class, qualifier = null, parameters = null)
        val encryptionHelper = scope.get<EncryptionHelper>(EncryptionHelper::class, qualifier = null, parameters = null)
        return UnSetFavCardRepository(api, encryptionHelper)
    }
}
