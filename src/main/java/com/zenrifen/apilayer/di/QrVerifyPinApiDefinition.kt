package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.QrVerifyPinApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object QrVerifyPinApiDefinition :
    (Scope, a_2) -> QrVerifyPinApi {
    /**
     * QrVerifyPinApi must remain an interface, since Retrofit's create rejects classes.
     */
    override fun invoke(scope: Scope, params: a_2): QrVerifyPinApi =
        scope.a<Retrofit>(null, Retrofit::class, null)
            .create(QrVerifyPinApi::class.java)
}
