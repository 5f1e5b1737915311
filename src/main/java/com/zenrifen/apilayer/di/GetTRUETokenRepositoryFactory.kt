/*
 * Builds a GetTRUETokenRepository from the GetTRUETokenApi alone and passes no EncryptionHelper.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.ocr.GetTRUETokenApi
import com.zenrifen.apilayer.repository.ocr.GetTRUETokenRepository
import org.koin.core.scope.Scope

internal object GetTRUETokenRepositoryFactory : (Scope, ValueArray) -> GetTRUETokenRepository {
    override fun invoke(scope: Scope, parameters: ValueArray): GetTRUETokenRepository {
        // The API it receives comes from whichever definition the scope binds for GetTRUETokenApi.
        return GetTRUETokenRepository(scope.get<GetTRUETokenApi>())
    }
}
