/*
 * Gives this feature's view-binding activities a Koin-injected AppPreferences and sets
 * EcouponModule as their dependency container.
 */
package com.zenrifen.ecoupon.base

import androidx.viewbinding.ViewBinding
import com.zenrifen.core.base.BaseViewBindingActivity
import com.zenrifen.ecoupon.di.EcouponModule
import org.koin.android.ext.android.inject
import app.store.AppPreferences

abstract class BaseNewECouponActivity<VBinding : ViewBinding> : BaseViewBindingActivity<VBinding>() {

    val preferences: AppPreferences by inject()

    override val di = EcouponModule
}
