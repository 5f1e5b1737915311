/*
 * Creates ChangePinUseCase around the ChangePinRepository from the Koin scope, and that repository
 * needs only the ChangePinApi client, so this chain resolves no EncryptionHelper.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.custops.ChangePinRepository
import com.zenrifen.apilayer.usecase.custops.ChangePinUseCase
import org.koin.core.scope.Scope

internal object ChangePinUseCaseDefinition : (Scope, ValueArray) -> ChangePinUseCase {
    override fun invoke(scope: Scope, values: ValueArray): ChangePinUseCase {
        val repository = scope.get<ChangePinRepository>(ChangePinRepository::class, qualifier = null, parameters = null)
        return ChangePinUseCase(repository)
    }
}
