/*
 * Builds the resend repository from the scope's CustomerOtpResendApi, and the explicit type
 * argument fixes which definition Koin looks up, so it must fit the parameter.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.customer.CustomerOtpResendApi
import com.zenrifen.apilayer.repository.customer.CustomerOtpResendRepository
import org.koin.core.scope.Scope

internal val CustomerOtpResendRepositoryDefinition: Scope.(ValueArray) -> CustomerOtpResendRepository = {
    CustomerOtpResendRepository(customerOtpResendApi = get<CustomerOtpResendApi>())
}
