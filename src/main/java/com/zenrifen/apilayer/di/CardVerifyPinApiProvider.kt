package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.CardVerifyPinApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object CardVerifyPinApiProvider : (Scope, a_2) -> CardVerifyPinApi {

    override fun invoke(scope: Scope, params: a_2): CardVerifyPinApi {
        // Base URL and converters come from whatever Retrofit instance this scope provides.
        val retrofit = scope.get<Retrofit>()
        return retrofit.create(CardVerifyPinApi::class.java)
    }
}
