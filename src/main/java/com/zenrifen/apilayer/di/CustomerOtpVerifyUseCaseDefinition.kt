/*
 * Creates CustomerOtpVerifyUseCase from the CustomerOtpVerifyRepository in the scope, and the
 * explicit type argument names the definition Koin must find, or resolution fails.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.customer.CustomerOtpVerifyRepository
import com.zenrifen.apilayer.usecase.customer.CustomerOtpVerifyUseCase
import org.koin.core.scope.Scope

internal val CustomerOtpVerifyUseCaseDefinition: Scope.(ValueArray) -> CustomerOtpVerifyUseCase = {
    CustomerOtpVerifyUseCase(get<CustomerOtpVerifyRepository>())
}
