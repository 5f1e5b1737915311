/*
 * Base fragment for this module that returns KTCServicesModule from getToolbarHelper and exposes
 * AppPreferences from Koin through prefs, resolved on first access without synchronization.
 */
package com.zenrifen.ktcservices.common

import androidx.viewbinding.ViewBinding
import com.zenrifen.core.base.NewBaseFragment
import com.zenrifen.ktcservices.di.KTCServicesModule
import di.DiContainer
import org.koin.android.ext.android.get
import app.store.AppPreferences

abstract class BaseKTCServicesFragment<VBinding : ViewBinding> :
    NewBaseFragment<VBinding>() {

    final override fun getToolbarHelper(): DiContainer? = KTCServicesModule

    val prefsLazy = lazy(LazyThreadSafetyMode.NONE) { get<AppPreferences>() }
    val prefs: AppPreferences by prefsLazy
}
