/*
 * Base for view-binding notification activities that fixes their dependency container to
 * NotificationModule; being final, subclasses cannot replace it.
 */
package com.zenrifen.notification.common

import androidx.viewbinding.ViewBinding
import com.zenrifen.core.base.BaseViewBindingActivity
import com.zenrifen.notification.di.NotificationModule
import di.DiContainer

abstract class BaseNotificationActivity<VBinding : ViewBinding> : BaseViewBindingActivity<VBinding>() {
    final override val di: DiContainer get() = NotificationModule
}
