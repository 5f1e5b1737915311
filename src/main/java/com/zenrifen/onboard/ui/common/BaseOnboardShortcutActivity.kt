package com.zenrifen.onboard.ui.common

import com.zenrifen.core.base.BaseActivity
import com.zenrifen.onboard.di.OnboardModule
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import app.store.AppPreferences

/**
 * The di is fixed to OnboardModule. Because it is final, subclasses cannot replace it.
 */
abstract class BaseOnboardShortcutActivity : BaseActivity() {

    final override val di
        get() = OnboardModule
    private val appPreferences by inject<AppPreferences>(mode = LazyThreadSafetyMode.NONE)


}
