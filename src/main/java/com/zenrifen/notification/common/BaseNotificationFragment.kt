/*
 * Fragment base for notification screens that returns NotificationModule from getToolbarHelper as
 * a final override subclasses cannot change.
 */
package com.zenrifen.notification.common

import androidx.viewbinding.ViewBinding
import com.zenrifen.core.base.NewBaseFragment
import com.zenrifen.notification.di.NotificationModule
import di.DiContainer
import org.koin.android.ext.android.inject
import app.store.AppPreferences

abstract class BaseNotificationFragment<VBinding : ViewBinding> : NewBaseFragment<VBinding>() {
    /**
     * Koin's inject() resolves this lazily, on first access.
     */
    private val appPreferences: AppPreferences by inject()

    final override fun getToolbarHelper(): DiContainer = NotificationModule
}
