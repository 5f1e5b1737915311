/*
 * Resolves SuccessNavigator from Koin on first use, without locking, and returns that same
 * instance on every later call.
 */
package com.zenrifen.core.service

import app.navigation2.SuccessNavigator
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent

class DashboardNavigator: KoinComponent {
    private val navigator by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<SuccessNavigator>() }

    @JvmName("getSuccessNavigator")
    fun getNavigator(): SuccessNavigator {
        return  navigator
    }
}
