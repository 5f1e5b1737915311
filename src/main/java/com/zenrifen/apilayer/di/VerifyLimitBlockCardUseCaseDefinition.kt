/*
 * Creates VerifyLimitBlockCardUseCase from the VerifyLimitBlockCardRepository in the scope, so the
 * matching API and EncryptionHelper definitions must also be registered.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.card.VerifyLimitBlockCardRepository
import com.zenrifen.apilayer.usecase.card.VerifyLimitBlockCardUseCase
import org.koin.core.scope.Scope

internal object VerifyLimitBlockCardUseCaseDefinition : (Scope, ValueArray) -> VerifyLimitBlockCardUseCase {
    override fun invoke(scope: Scope, values: ValueArray): VerifyLimitBlockCardUseCase {
        val repository = scope.get<VerifyLimitBlockCardRepository>(VerifyLimitBlockCardRepository::class, qualifier = null, parameters = null)
        return VerifyLimitBlockCardUseCase(repository)
    }
}
