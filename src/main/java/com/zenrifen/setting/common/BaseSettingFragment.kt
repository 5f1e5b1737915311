/*
 * Base settings fragment that exposes AppPreferences from Koin and hands SettingModule to the
 * parent class through getToolbarHelper.
 */
package com.zenrifen.setting.common

import androidx.viewbinding.ViewBinding
import app.store.AppPreferences
import com.zenrifen.core.base.NewBaseFragment
import com.zenrifen.setting.di.SettingModule
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoin
import di.DiContainer

abstract class BaseSettingFragment<VBinding : ViewBinding> : NewBaseFragment<VBinding>() {
    /**
     * Resolved on the first read of settingService, without locking, so reads must stay on one
     * thread.
     */
    private val settingLazy = lazy(LazyThreadSafetyMode.NONE) { getKoin().get<AppPreferences>() }
    val settingService: AppPreferences
        get() = settingLazy.value

    override fun getToolbarHelper(): DiContainer? {
        return SettingModule
    }
}
