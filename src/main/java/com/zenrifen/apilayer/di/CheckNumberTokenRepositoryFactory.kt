/*
 * Assembles a CheckNumberTokenRepository from the CheckNumberTokenApi and the EncryptionHelper
 * that the calling scope resolves.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.ocr.CheckNumberTokenApi
import com.zenrifen.apilayer.repository.ocr.CheckNumberTokenRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.scope.Scope

internal object CheckNumberTokenRepositoryFactory : (Scope, ValueArray) -> CheckNumberTokenRepository {
    override fun invoke(scope: Scope, parameters: ValueArray): CheckNumberTokenRepository {
        // A new repository object is built on every invocation, but it receives whatever API and
        // helper instances the scope hands back.
        return CheckNumberTokenRepository(
            scope.get<CheckNumberTokenApi>(),
            scope.get<EncryptionHelper>()
        )
    }
}
