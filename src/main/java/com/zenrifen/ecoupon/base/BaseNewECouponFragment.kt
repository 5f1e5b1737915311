/*
 * Gives this feature's view-binding fragments a lazily injected AppPreferences and returns
 * EcouponModule from getToolbarHelper as their dependency container.
 */
package com.zenrifen.ecoupon.base

import androidx.viewbinding.ViewBinding
import com.zenrifen.core.base.NewBaseFragment
import com.zenrifen.ecoupon.di.EcouponModule
import org.koin.android.ext.android.inject
import app.store.AppPreferences
import di.DiContainer

abstract class BaseNewECouponFragment<VBinding : ViewBinding> : NewBaseFragment<VBinding>() {

    val preferences: AppPreferences by inject()

    override fun getToolbarHelper(): DiContainer? = EcouponModule
}
