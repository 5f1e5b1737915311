/*
 * Provides an OtpIntentFactory from Koin, resolved through the given component only when invoke
 * runs.
 */
package com.zenrifen.cardinfo.ui

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import app.navigation2.OtpIntentFactory

class InjectOtpIntentFactory(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<OtpIntentFactory?>(0), Function0<OtpIntentFactory?> {
    public final override fun invoke(): OtpIntentFactory? {
        // A null qualifier selects the definition registered without one; Koin throws when no
        // definition matches.
        return owner.getKoin().get(OtpIntentFactory::class, qualifier, parameters)
    }
}
