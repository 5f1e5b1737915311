/*
 * Constructs PayBillByKtbUseCase, handing it the one dependency looked up by type in the scope.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.usecase.paybill.PayBillByKtbUseCase
import org.koin.core.scope.Scope

private val PayBillByKtbUseCaseDefinition: Scope.(ValueArray) -> PayBillByKtbUseCase = {
    PayBillByKtbUseCase(
        get()
    )
}
