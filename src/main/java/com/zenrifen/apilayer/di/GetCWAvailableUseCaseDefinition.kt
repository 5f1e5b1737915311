/*
 * Constructs GetCWAvailableUseCase, filling its one argument through a typed lookup in the
 * receiving Koin scope.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.usecase.cw.GetCWAvailableUseCase
import org.koin.core.scope.Scope

private val GetCWAvailableUseCaseDefinition: Scope.(ValueArray) -> GetCWAvailableUseCase = {
    GetCWAvailableUseCase(
        get()
    )
}
