/*
 * Wraps the CustomerOtpResendRepository resolved from the scope in a use case, so a definition for
 * that repository must be registered before this one is requested.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.customer.CustomerOtpResendRepository
import com.zenrifen.apilayer.usecase.customer.CustomerOtpResendUseCase
import org.koin.core.scope.Scope

internal val CustomerOtpResendUseCaseDefinition : Scope.(ValueArray) -> CustomerOtpResendUseCase = {
    CustomerOtpResendUseCase(
        repository = get<CustomerOtpResendRepository>()
    )
}
