/*
 * Base for login screens. It routes dependency loading through LoginModule and fetches
 * AppPreferences from Koin on the first read of prefs.
 */
package com.zenrifen.login.common

import androidx.viewbinding.ViewBinding
import com.zenrifen.core.base.BaseViewBindingActivity
import com.zenrifen.login.di.LoginModule
import app.store.AppPreferences
import org.koin.android.ext.android.get
import di.DiContainer

abstract class BaseLoginActivity<VBinding : ViewBinding> : BaseViewBindingActivity<VBinding>() {
    override val di: DiContainer get() = LoginModule

    /**
     * NONE mode skips locking, so prefs should only be read from one thread.
     */
    private val prefsLazy = lazy(LazyThreadSafetyMode.NONE) { get<AppPreferences>() }
    val prefs: AppPreferences get() = prefsLazy.value
}
