/*
 * Constructs PayBillByKtbRepository with one dependency that Koin resolves from the receiving
 * scope by parameter type.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.paybill.PayBillByKtbRepository
import org.koin.core.scope.Scope

private val PayBillByKtbRepositoryDefinition: Scope.(ValueArray) -> PayBillByKtbRepository =
    {
        PayBillByKtbRepository(
            get()
        )
    }
