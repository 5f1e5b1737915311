/*
 * Constructs ChangePinRepository from the ChangePinApi client alone, unlike the other repository
 * definitions here, which also resolve an EncryptionHelper from the scope.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.custops.ChangePinApi
import com.zenrifen.apilayer.repository.custops.ChangePinRepository
import org.koin.core.scope.Scope

internal object ChangePinRepositoryDefinition : (Scope, ValueArray) -> ChangePinRepository {
    override fun invoke(scope: Scope, values: ValueArray): ChangePinRepository {
        val api = scope.get<ChangePinApi>(ChangePinApi::class, qualifier = null, parameters = null)
        return ChangePinRepository(api)
    }
}
