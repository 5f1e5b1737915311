/*
 * Creates OtpVerifyRegisterUseCase for Koin, looking up its constructor's one argument by type in
 * the current scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.custreg.OtpVerifyRegisterUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val OtpVerifyRegisterUseCaseFactory: Scope.(ParametersHolder) -> OtpVerifyRegisterUseCase = { _ ->
    OtpVerifyRegisterUseCase(get())
}
