package com.zenrifen.cardinfo.ui

import android.content.ComponentCallbacks
import di.Qualifier
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.internal.g_2
import app.navigation2.OtpIntentFactory

/**
 * Lazily resolves OtpIntentFactory for owner; the result is nullable and each invoke performs the
 * lookup afresh.
 */
class InjectOtpIntentFactory(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Lambda<OtpIntentFactory?>(0), Function0<OtpIntentFactory?> {
    public final override fun invoke(): OtpIntentFactory? {
        return g_2.p(owner).a.c().a(parameters, OtpIntentFactory::class, qualifier)
    }
}
