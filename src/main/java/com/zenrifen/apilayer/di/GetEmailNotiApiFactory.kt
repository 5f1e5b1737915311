/*
 * Supplies GetEmailNotiApi as an implementation generated by the scope's Retrofit instance.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.GetEmailNotiApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object GetEmailNotiApiFactory : (Scope, ParametersHolder) -> GetEmailNotiApi {
    /**
     * Koin throws here if no Retrofit is defined.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = scope.get<Retrofit>().create(GetEmailNotiApi::class.java)
}
