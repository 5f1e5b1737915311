/*
 * Base for home-screen fragments: hands HomeModule to the parent's getToolbarHelper and lazily
 * injects AppPreferences through Koin the first time service is read.
 */
package com.zenrifen.home.common

import androidx.viewbinding.ViewBinding
import com.zenrifen.core.base.NewBaseFragment
import com.zenrifen.home.di.HomeModule
import di.DiContainer
import org.koin.android.ext.android.inject
import app.store.AppPreferences

abstract class BaseHomeFragment<VBinding : ViewBinding> : NewBaseFragment<VBinding>() {
    override fun getToolbarHelper(): DiContainer = HomeModule

    val service by inject<AppPreferences>()
}
