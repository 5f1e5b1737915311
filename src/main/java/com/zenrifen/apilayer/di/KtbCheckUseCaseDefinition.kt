/*
 * Constructs KtbCheckUseCase with a single argument supplied by a typed scope lookup.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.usecase.ktb.KtbCheckUseCase
import org.koin.core.scope.Scope

private val KtbCheckUseCaseDefinition: Scope.(ValueArray) -> KtbCheckUseCase = {
    KtbCheckUseCase(
        get()
    )
}
