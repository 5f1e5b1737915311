/*
 * Base for onboarding screens that use view binding, giving them the onboarding DI module and
 * preferences resolved lazily from Koin.
 */
package com.zenrifen.onboard.ui.common

import androidx.viewbinding.ViewBinding
import app.store.AppPreferences
import com.zenrifen.core.base.BaseViewBindingActivity
import com.zenrifen.onboard.di.OnboardModule
import di.DiContainer
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoin

abstract class BaseOnboardActivity<VBinding : ViewBinding> : BaseViewBindingActivity<VBinding>() {
    /**
     * The getter hands out OnboardModule on each access.
     */
    override val di: DiContainer get() = OnboardModule
    val prefs by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<AppPreferences>() }
}
