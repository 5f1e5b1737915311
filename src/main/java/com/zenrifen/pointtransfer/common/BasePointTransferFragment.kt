/*
 * Base fragment for point-transfer screens; getToolbarHelper returns PointTransferModule, so every
 * subclass reaches the same container that the point-transfer activities use.
 */
package com.zenrifen.pointtransfer.common

import androidx.viewbinding.ViewBinding
import com.zenrifen.core.base.NewBaseFragment
import com.zenrifen.pointtransfer.di.PointTransferModule
import org.koin.android.ext.android.getKoin
import di.DiContainer
import app.store.AppPreferences

abstract class BasePointTransferFragment<VBinding : ViewBinding> : NewBaseFragment<VBinding>() {

    override fun getToolbarHelper(): DiContainer = PointTransferModule

    private val preferences: AppPreferences by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
}
