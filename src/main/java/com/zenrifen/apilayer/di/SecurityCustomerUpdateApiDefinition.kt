package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.security.SecurityCustomerUpdateApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

// ── ApiLayer: Customer Security ──────────────────────────────────────────────

internal val SecurityCustomerUpdateApiDefinition: Scope.(ValueArray) -> SecurityCustomerUpdateApi = {
    get<Retrofit>().create(SecurityCustomerUpdateApi::class.java)
}
