/*
 * Serves as the base for top-up fragments. It hands TopUpModule to its parent through
 * getToolbarHelper and resolves AppPreferences from Koin lazily, on first access.
 */
package com.zenrifen.topup.common

import androidx.viewbinding.ViewBinding
import com.zenrifen.core.base.NewBaseFragment
import com.zenrifen.topup.di.TopUpModule
import di.DiContainer
import org.koin.android.ext.android.inject
import app.store.AppPreferences

abstract class BaseTopUpFragment<VBinding : ViewBinding> : NewBaseFragment<VBinding>() {
    override fun getToolbarHelper(): DiContainer {
        return TopUpModule
    }

    val appPreferences: AppPreferences by inject()
}
