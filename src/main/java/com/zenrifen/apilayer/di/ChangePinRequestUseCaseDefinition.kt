/*
 * Creates ChangePinRequestUseCase around the ChangePinRequestRepository from the scope, so the
 * ChangePinRequestApi client and EncryptionHelper that the repository needs must also be
 * registered.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.custops.ChangePinRequestRepository
import com.zenrifen.apilayer.usecase.custops.ChangePinRequestUseCase
import org.koin.core.scope.Scope

internal object ChangePinRequestUseCaseDefinition : (Scope, ValueArray) -> ChangePinRequestUseCase {
    override fun invoke(scope: Scope, values: ValueArray): ChangePinRequestUseCase {
        val repository = scope.get<ChangePinRequestRepository>(ChangePinRequestRepository::class, qualifier = null, parameters = null)
        return ChangePinRequestUseCase(repository)
    }
}
