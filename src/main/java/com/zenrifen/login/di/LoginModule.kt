package com.zenrifen.login.di

import androidx.activity.result.a_2
import com.zenrifen.apilayer.di.apilayerModule
import com.zenrifen.login.ui.login.CardVerifyPinViewModel
import com.zenrifen.login.ui.login.LoginViewModel
import com.zenrifen.login.ui.security.AppSecurityViewModel2
import com.zenrifen.login.ui.setup.SetupPinViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import r1.DiContainer

object LoginModule : DiContainer {

    val loginModule = module {
        // Each get() resolves one constructor argument by type from the loaded modules, including
        // apilayerModule.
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
            AppSecurityViewModel2(
                get(),
                get(),
            )
        }
    }

    /**
     * The lazy Unit delegate runs loadKoinModules once, on the first read of loadModule; later
     * reads do nothing.
     */
    override val loadModule: Unit by lazy {
        loadKoinModules(listOf(loginModule, apilayerModule))
    }

    /**
     * Also lazy, so the call runs at most once, on the first read of unloadModule.
     */
    override val unloadModule: Unit by lazy {
        a_2.u()
    }
}
