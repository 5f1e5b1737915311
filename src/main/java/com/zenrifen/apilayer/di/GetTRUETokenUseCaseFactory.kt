/*
 * Creates a GetTRUETokenUseCase that wraps the GetTRUETokenRepository resolved from the scope.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.ocr.GetTRUETokenRepository
import com.zenrifen.apilayer.usecase.ocr.GetTRUETokenUseCase
import org.koin.core.scope.Scope

internal object GetTRUETokenUseCaseFactory : (Scope, ValueArray) -> GetTRUETokenUseCase {
    override fun invoke(scope: Scope, parameters: ValueArray): GetTRUETokenUseCase {
        // A fresh use case is built on each call, and the repository lookup follows the scope's
        // own rules.
        return GetTRUETokenUseCase(scope.get<GetTRUETokenRepository>())
    }
}
