/*
 * Registers the spending-control view models with Koin and lets the feature be unloaded and loaded
 * again. The first load registers this module together with the API layer module once, through a
 * lazy value; unload removes only this module and sets a flag, so the next load re-registers it
 * without registering the API layer module a second time.
 */
package com.zenrifen.spendingcontrol.di

import com.zenrifen.apilayer.di.apilayerModule
import com.zenrifen.spendingcontrol.ui.BulletMessageViewModel
import com.zenrifen.spendingcontrol.ui.FillUpdateIncomeViewModel
import com.zenrifen.spendingcontrol.ui.IncomeUploadViewModel
import com.zenrifen.spendingcontrol.ui.PermanentSpendingConfirmationViewModel
import com.zenrifen.spendingcontrol.ui.SpendingControlViewModel
import com.zenrifen.spendingcontrol.ui.UploadItemsViewModel
import di.DiContainer
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module

object SpendingControlModule : DiContainer {

    private val spendingControlModule = module {
        // Factories build a new view model on each injection, resolving constructor arguments by
        // type from the loaded modules.
        factory { SpendingControlViewModel(get(), get(), get(), get()) }
        factory {
            FillUpdateIncomeViewModel(get(), get())
        }
        factory { UploadItemsViewModel() }
        factory { PermanentSpendingConfirmationViewModel(get(), get()) }
        factory { BulletMessageViewModel() }
        factory { IncomeUploadViewModel(get()) }
    }


    private val loadModuleLazy by lazy {
        loadKoinModules(
            listOf(spendingControlModule, apilayerModule)
        )
    }
    private var isSpendingControlUnloaded = false


    override fun unload() {
        // Unloads the feature module so a later load can register it again.
        unloadKoinModules(spendingControlModule)
        isSpendingControlUnloaded = true
    }

    override fun load() {
        loadModuleLazy
        if (isSpendingControlUnloaded) {
            loadKoinModules(spendingControlModule)
            isSpendingControlUnloaded = false
        }
    }
}
