package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.customer.CustomerOtpSendApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

// ── ApiLayer: CustomerOtpSend API ────────────────────────────────────────────

internal val CustomerOtpSendApiDefinition: Scope.(ValueArray) -> CustomerOtpSendApi = {
    get<Retrofit>().create(CustomerOtpSendApi::class.java)
}
