/*
 * Wraps the MAAIPointRepository resolved from the Koin scope in a new MAAIPointUseCase every time
 * this lambda runs.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.point.MAAIPointRepository
import com.zenrifen.apilayer.usecase.point.MAAIPointUseCase
import org.koin.core.scope.Scope

internal val MAAIPointUseCaseDefinition: Scope.(ValueArray) -> MAAIPointUseCase = {
    MAAIPointUseCase(
        get(clazz = MAAIPointRepository::class)
    )
}
