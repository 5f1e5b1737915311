/*
 * Registers the settings view models with Koin and loads or unloads them through DiContainer. Each
 * factory fills its constructor with get() by type, so the use cases and services it needs must
 * already be registered. load() adds apilayerModule for that.
 */
package com.zenrifen.setting.di

import com.zenrifen.apilayer.di.apilayerModule
import com.zenrifen.apilayer.usecase.custops.RegisterStatementUseCase
import com.zenrifen.apilayer.usecase.custops.LorvoVoUseCase
import com.zenrifen.apilayer.usecase.custops.UpdateLorvoVoUseCase
import com.zenrifen.setting.ui.SettingViewModel
import com.zenrifen.setting.ui.contact.email.EmailContactViewModel
import com.zenrifen.setting.ui.contact.main.MainContactViewModel
import com.zenrifen.setting.ui.loginmethod.ChooseLoginMethodViewModel
import com.zenrifen.setting.ui.notification.SettingNotificationViewModel
import com.zenrifen.setting.ui.privacy.PrivacyPolicyViewModel
import com.zenrifen.setting.ui.statement.LorvoVoViewModel2
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module
import di.DiContainer

object SettingModule: DiContainer {
    val settingModule: Module = module {
        viewModel { SettingViewModel(get(), get(), get()) }
        viewModel { MainContactViewModel(get(), get()) }
        viewModel { EmailContactViewModel(get(), get(), get(), get()) }
        viewModel { PrivacyPolicyViewModel(get(), get()) }
        viewModel { SettingNotificationViewModel(get(), get()) }
        viewModel { ChooseLoginMethodViewModel(get(), get()) }
        // Typed locals fix which use case each get() resolves before they are passed in
        // constructor order.
        viewModel {
            val lorvoVoUseCase: LorvoVoUseCase = get()
            val updateLorvoVoUseCase: UpdateLorvoVoUseCase = get()
            val registerStatementUseCase: RegisterStatementUseCase = get()
            LorvoVoViewModel2(registerStatementUseCase, lorvoVoUseCase, updateLorvoVoUseCase)
        }
    }

    // Loaded once together with the API layer module
    private val loadModule by lazy { loadKoinModules(listOf(settingModule, apilayerModule)) }

    /**
     * Only settingModule is removed, and apilayerModule stays loaded.
     */
    private val unloadModule by lazy { unloadKoinModules(settingModule) }

    /**
     * Unloads settingModule on the first call only. Later calls return the cached result.
     */
    override fun unload() { unloadModule }

    /**
     * Reading the property triggers the load. After unload, load does nothing more because the
     * lazy value is already set.
     */
    override fun load() { loadModule }
}
