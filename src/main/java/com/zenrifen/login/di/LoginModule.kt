/*
 * Registers the login screens' view models with Koin, each built from dependencies resolved by
 * get(). load adds this module together with apilayerModule, and unload removes only this module.
 */
package com.zenrifen.login.di

import com.zenrifen.apilayer.di.apilayerModule
import com.zenrifen.login.ui.login.CardVerifyPinViewModel
import com.zenrifen.login.ui.login.LoginViewModel
import com.zenrifen.login.ui.security.AppSecurityViewModel
import com.zenrifen.login.ui.setup.SetupPinViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module
import di.DiContainer

object LoginModule : DiContainer {

    val loginModule = module {
        viewModel {
            LoginViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
        viewModel {
            SetupPinViewModel(
                get(),
                get(),
                get(),
            )
        }
        viewModel {
            CardVerifyPinViewModel(
                get(),
                get(),
            )
        }
        viewModel {
            AppSecurityViewModel(
                get(),
                get(),
            )
        }
    }

    /**
     * The lazy Unit makes loadKoinModules run at most once per instance, and later load calls do
     * nothing. After unload has run, load does not register the modules again.
     */
    private val loadModule: Unit by lazy {
        loadKoinModules(listOf(loginModule, apilayerModule))
    }

    /**
     * Runs unloadKoinModules at most once. apilayerModule stays loaded afterwards.
     */
    private val unloadModule: Unit by lazy {
        unloadKoinModules(loginModule)
    }

    override fun load() { loadModule }

    override fun unload() { unloadModule }
}
