/*
 * Creates a CheckMobileNumberUseCase whose repository comes from the scope, matched by the
 * constructor parameter's type.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.usecase.ocr.CheckMobileNumberUseCase
import org.koin.core.scope.Scope

internal val CheckMobileNumberUseCaseDefinition: Scope.(ValueArray) -> CheckMobileNumberUseCase = {
    CheckMobileNumberUseCase(repository = get())
}
