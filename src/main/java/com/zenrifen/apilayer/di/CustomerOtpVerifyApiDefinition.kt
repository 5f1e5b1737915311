package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.customer.CustomerOtpVerifyApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

// ── ApiLayer: CustomerOtpVerify API ──────────────────────────────────────────

internal val CustomerOtpVerifyApiDefinition: Scope.(ValueArray) -> CustomerOtpVerifyApi = {
    (get<Retrofit>()).create(CustomerOtpVerifyApi::class.java)
}
