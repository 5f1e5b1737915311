/*
 * Builds VerifyPinRepository from the VerifyPinApi client and the EncryptionHelper, resolved from
 * the Koin scope in that order; if either definition is missing, the lookup throws.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.custops.VerifyPinApi
import com.zenrifen.apilayer.repository.custops.VerifyPinRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.scope.Scope

internal object VerifyPinRepositoryDefinition : (Scope, ValueArray) -> VerifyPinRepository {
    override fun invoke(scope: Scope, values: ValueArray): VerifyPinRepository {
        val api = scope.get<VerifyPinApi>(VerifyPinApi::class, qualifier = null, parameters = null)
        val encryptionHelper = scope.get<EncryptionHelper>(EncryptionHelper::class, qualifier = null, parameters = null)
        return VerifyPinRepository(api, encryptionHelper)
    }
}
