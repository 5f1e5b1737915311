package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.custreg.OtpVerifyRegisterUseCase
import app.args.a_2
import org.koin.core.scope.Scope

/**
 * Fails at resolution if the scope has no binding for the constructor's parameter type.
 */
val OtpVerifyRegisterUseCaseFactory: Scope.(a_2) -> OtpVerifyRegisterUseCase = { _ ->
    OtpVerifyRegisterUseCase(get())
}
