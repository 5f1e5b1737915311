package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.GetEmailNotiApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds the GetEmailNotiApi proxy from whatever Retrofit the scope holds.
 */
internal object GetEmailNotiApiFactory : (Scope, a_2) -> GetEmailNotiApi {
    override fun invoke(
        focusScope: Scope,
        parametersHolder: a_2
    ) = focusScope.get<Retrofit>().create(GetEmailNotiApi::class.java)
}
