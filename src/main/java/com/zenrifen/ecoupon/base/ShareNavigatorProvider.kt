package com.zenrifen.ecoupon.base

import android.content.ComponentCallbacks
import kotlinx.coroutines.flow.internal.g_2
import app.navigation2.ShareNavigator
import org.koin.core.qualifier.Qualifier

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
		return g_2.p(callbacks).a.c().a(parameters, ShareNavigator::class, qualifier)
	}
}
