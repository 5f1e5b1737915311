/*
 * Builds CustomerOtpSendRepository with its single constructor argument resolved from the scope by
 * its declared type.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.customer.CustomerOtpSendRepository
import org.koin.core.scope.Scope

internal val CustomerOtpSendRepositoryDefinition: Scope.(ValueArray) -> CustomerOtpSendRepository = {
    CustomerOtpSendRepository(get())
}
