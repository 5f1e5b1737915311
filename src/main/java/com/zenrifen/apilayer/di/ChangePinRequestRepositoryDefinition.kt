/*
 * Builds ChangePinRequestRepository from the ChangePinRequestApi client and the EncryptionHelper,
 * both looked up in the Koin scope when this function is invoked.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.custops.ChangePinRequestApi
import com.zenrifen.apilayer.repository.custops.ChangePinRequestRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.scope.Scope

internal object ChangePinRequestRepositoryDefinition : (Scope, ValueArray) -> ChangePinRequestRepository {
    override fun invoke(scope: Scope, values: ValueArray): ChangePinRequestRepository {
        val api = scope.get<ChangePinRequestApi>(ChangePinRequestApi::class, qualifier = null, parameters = null)
        // This lookup fails if no EncryptionHelper definition is registered, so the helper must be
        // in the same Koin graph as this definition.
        val encryptionHelper = scope.get<EncryptionHelper>(EncryptionHelper::class, qualifier = null, parameters = null)
        return ChangePinRequestRepository(api, encryptionHelper)
    }
}
