/*
 * Creates CustomerOtpSendUseCase, taking its repository from the scope according to the
 * parameter's declared type.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.usecase.customer.CustomerOtpSendUseCase
import org.koin.core.scope.Scope

internal val CustomerOtpSendUseCaseDefinition: Scope.(ValueArray) -> CustomerOtpSendUseCase = {
    CustomerOtpSendUseCase(repository = get())
}
