/*
 * Creates a CheckNumberTokenUseCase that depends only on the CheckNumberTokenRepository taken from
 * the scope.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.ocr.CheckNumberTokenRepository
import com.zenrifen.apilayer.usecase.ocr.CheckNumberTokenUseCase
import org.koin.core.scope.Scope

internal object CheckNumberTokenUseCaseFactory : (Scope, ValueArray) -> CheckNumberTokenUseCase {
    override fun invoke(scope: Scope, parameters: ValueArray): CheckNumberTokenUseCase {
        // A fresh use case is made per call, and the repository lookup follows the scope's own
        // rules.
        return CheckNumberTokenUseCase(scope.get<CheckNumberTokenRepository>())
    }
}
