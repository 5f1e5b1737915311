/*
 * Wraps the PassportRegisterRepository resolved from the Koin scope in a new
 * PassportRegisterUseCase every time this lambda runs, so that repository must be resolvable
 * first.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.custreg.PassportRegisterRepository
import com.zenrifen.apilayer.usecase.custreg.PassportRegisterUseCase
import org.koin.core.scope.Scope

internal val PassportRegisterUseCaseDefinition: Scope.(ValueArray) -> PassportRegisterUseCase = {
    PassportRegisterUseCase(
        get(clazz = PassportRegisterRepository::class)
    )
}
