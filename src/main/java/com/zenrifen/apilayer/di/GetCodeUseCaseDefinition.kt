/*
 * Constructs GetCodeUseCase with one dependency resolved by type from the scope.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.usecase.paybill.GetCodeUseCase
import org.koin.core.scope.Scope

private val GetCodeUseCaseDefinition: Scope.(ValueArray) -> GetCodeUseCase = {
    GetCodeUseCase(
        get()
    )
}
