package com.zenrifen.ecoupon.base

import android.content.ComponentCallbacks
import app.navigation2.ShareNavigator
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin

/**
 * Factory invoked for each lookup; qualifier and parameters may be null and are passed through
 * unchanged.
 */
class ShareNavigatorProvider(

	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: Function0<Any?>?
) : Function0<Any> {
	// Resolves ShareNavigator from the root scope of the Koin instance bound to the callbacks
	override fun invoke(): Any {
		@Suppress("UNCHECKED_CAST")
		return callbacks.getKoin().get(ShareNavigator::class, qualifier, parameters as ParametersDefinition?)
	}
}
