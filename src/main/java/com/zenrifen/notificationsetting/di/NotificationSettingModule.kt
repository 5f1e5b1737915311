/*
 * Registers the notification-setting view model with Koin and exposes loading and unloading
 * through DiContainer. The view model's four use cases are resolved with get(), so load() also
 * registers apilayerModule alongside this module.
 */
package com.zenrifen.notificationsetting.di

import com.zenrifen.apilayer.di.apilayerModule
import com.zenrifen.notificationsetting.ui.setting.NotificationSettingViewModel
import di.DiContainer
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module

object NotificationSettingModule : DiContainer {

    /**
     * Reading a lazy property runs its initializer at most once, so repeated load() calls register
     * the modules only once.
     */
    private val loadModule by lazy {
        loadKoinModules(listOf(notificationSettingModule, apilayerModule))
    }

    /**
     * Also runs once, so a second load() after unload() does not re-register; only this module is
     * removed, apilayerModule stays loaded.
     */
    private val unloadModule by lazy {
        unloadKoinModules(notificationSettingModule)
    }

    override fun load() {
        loadModule
    }

    override fun unload() {
        unloadModule
    }

    /**
     * Each viewModel request builds a NotificationSettingViewModel from the four use cases
     * resolved at that point.
     */
    val notificationSettingModule = module {
        viewModel {
            NotificationSettingViewModel(
                getEmailNotiUseCase = get(),
                setEmailNotiUseCase = get(),
                getPushSettingUseCase = get(),
                updatePushSettingUseCase = get()
            )
        }
    }

}
