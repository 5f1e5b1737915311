/*
 * Builds VerifyLimitBlockCardRepository from two scope lookups, the VerifyLimitBlockCardApi client
 * and the EncryptionHelper definition shared with the other repositories.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.card.VerifyLimitBlockCardApi
import com.zenrifen.apilayer.repository.card.VerifyLimitBlockCardRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.scope.Scope

internal object VerifyLimitBlockCardRepositoryDefinition : (Scope, ValueArray) -> VerifyLimitBlockCardRepository {
    override fun invoke(scope: Scope, values: ValueArray): VerifyLimitBlockCardRepository {
        val api = scope.get<VerifyLimitBlockCardApi>(VerifyLimitBlockCardApi::class, qualifier = null, parameters = null)
        val encryptionHelper = scope.get<EncryptionHelper>(EncryptionHelper::class, qualifier = null, parameters = null)
        // Both arguments are the instances Koin returns for their unqualified definitions, so any
        // scoping set on those definitions applies here.
        return VerifyLimitBlockCardRepository(api, encryptionHelper)
    }
}
