package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.customer.CustomerOtpResendApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

// ── ApiLayer: CustomerOtpResend API ──────────────────────────────────────────

internal val CustomerOtpResendApiDefinition: Scope.(ValueArray) -> CustomerOtpResendApi = {
    (get<Retrofit>()).create(CustomerOtpResendApi::class.java)
}
