package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.ktb.COnfirmPayBillByKtbApi
import com.zenrifen.apilayer.repository.ktb.ConfirmPayBillByKtbRepository
import com.zenrifen.core.util.EncryptionHelper
import app.args.InjectionParameters
import org.koin.core.scope.Scope

/**
 * Constructor order is API then EncryptionHelper. Each lookup passes null parameters, so neither
 * dependency receives caller-supplied InjectionParameters.
 */
internal object ConfirmPayBillByKtbRepositoryFactory : (Scope, InjectionParameters) -> ConfirmPayBillByKtbRepository {
    override fun invoke(
        scope: Scope,
        it: InjectionParameters
    ): ConfirmPayBillByKtbRepository {
        return ConfirmPayBillByKtbRepository(
            scope.get<COnfirmPayBillByKtbApi>(clazz = COnfirmPayBillByKtbApi::class, qualifier = null, parameters = null),
            scope.get<EncryptionHelper>(clazz = EncryptionHelper::class, qualifier = null, parameters = null)
        )
    }
}
