package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.ocr.CheckMobileNumberApi
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

// ── ApiLayer: Check Mobile Number ────────────────────────────────────────────

internal val CheckMobileNumberApiDefinition: Scope.(ValueArray) -> CheckMobileNumberApi = {
    // Retrofit instance registered under the "HTTP_URL" qualifier
    (get<Retrofit>(named("HTTP_URL"))).create(CheckMobileNumberApi::class.java)
}
