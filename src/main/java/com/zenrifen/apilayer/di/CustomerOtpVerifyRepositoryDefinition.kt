/*
 * Builds CustomerOtpVerifyRepository, and its one positional argument is resolved from the scope
 * by the parameter type.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.customer.CustomerOtpVerifyRepository
import org.koin.core.scope.Scope

internal val CustomerOtpVerifyRepositoryDefinition: Scope.(ValueArray) -> CustomerOtpVerifyRepository = {
    CustomerOtpVerifyRepository(get())
}
