/*
 * Registers the onboarding flow's view models with Koin and exposes them through the DiContainer
 * load and unload calls. Both calls go through lazy properties, so each side effect runs at most
 * once per process. Load adds this module together with apilayerModule, and unload removes only
 * this module. Each get() is resolved from the loaded Koin definitions by parameter type when a
 * screen requests its view model, not when the module loads.
 */
package com.zenrifen.onboard.di

import com.zenrifen.apilayer.di.apilayerModule
import com.zenrifen.onboard.ui.consent.TermsAndConditionViewModel
import com.zenrifen.onboard.ui.email.AppSecurityViewModel
import com.zenrifen.onboard.ui.email.EmailViewModel
import com.zenrifen.onboard.ui.login.OnboardViewModel
import com.zenrifen.onboard.ui.opt.verify.CWAddAccountViewModel
import com.zenrifen.onboard.ui.opt.verify.CardActiveViewModel
import com.zenrifen.onboard.ui.opt.verify.CustomerOtpSendViewModel
import com.zenrifen.onboard.ui.opt.verify.KtbPayBillViewModel
import com.zenrifen.onboard.ui.opt.verify.OtpVerifyViewModel
import com.zenrifen.onboard.ui.opt.verify.PhysicalCardActivateViewModel
import com.zenrifen.onboard.ui.shortcut.ShortcutViewModel
import com.zenrifen.onboard.ui.splash.CrossDeviceViewModel
import com.zenrifen.onboard.ui.splash.IntegrityViewModel
import com.zenrifen.onboard.ui.splash.SecurePrefViewModel
import com.zenrifen.onboard.ui.splash.SplashViewModel
import com.zenrifen.onboard.ui.terms.F1TermsAndConditionViewModel
import com.zenrifen.onboard.ui.terms.RegistrationTermsViewModel
import com.zenrifen.onboard.ui.tutorial.TutorialViewModel
import di.DiContainer
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module

object OnboardModule : DiContainer {
    /**
     * Reading the lazy value registers the modules on the first call only; later calls, including
     * one after unload, return the cached result and register nothing again.
     */
    override fun load() {
        loadModule
    }

    /**
     * Unloads onboardModule only on the first call, because the lazy value is cached.
     */
    override fun unload() {
        unloadModule
    }

    /**
     * Built when the object initializes, but no dependency is resolved until a view model is
     * requested, so a missing definition fails only at that point.
     */
    private val onboardModule = module {
        viewModel {
            SplashViewModel(get(), get(), get(), get(), get(), get(), get(), get())
        }
        viewModel {
            TutorialViewModel(get())
        }
        viewModel {
            CrossDeviceViewModel(get(), get())
        }

        viewModel {
            SecurePrefViewModel(get())
        }
        viewModel {
            OnboardViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get())
        }
        viewModel {
            RegistrationTermsViewModel(get(), get())
        }
        viewModel {
            OtpVerifyViewModel(get(), get(), get(), get())
        }
        viewModel {
            KtbPayBillViewModel(get(), get())
        }
        viewModel {
            EmailViewModel(get(), get(), get(), get(), get(), get())
        }
        viewModel {
            CWAddAccountViewModel(get())
        }
        viewModel {
            ShortcutViewModel(get(), get(), get())
        }
        viewModel {
            TermsAndConditionViewModel(get(), get(), get())
        }
        viewModel {
            F1TermsAndConditionViewModel(get(), get())
        }
        viewModel {
            CardActiveViewModel(get(), get())
        }
        viewModel {
            PhysicalCardActivateViewModel(get())
        }
        viewModel {
            AppSecurityViewModel(get(), get(), get())
        }
        viewModel {
            // The named qualifiers select separate definitions that the type alone could not tell
            // apart, and each name must be registered for creation to succeed.
            IntegrityViewModel(get(named("HW_APP_ID")), get(named("CLOUD_PROJECT_ID")), get())
        }
        viewModel {
            CustomerOtpSendViewModel(get())
        }
    }

    private val loadModule by lazy {
        // apilayerModule is loaded alongside so its definitions are available to the get() calls
        // above.
        loadKoinModules(listOf(onboardModule, apilayerModule))
    }
    private val unloadModule by lazy {
        // Only onboardModule is removed, so apilayerModule definitions stay loaded after unload.
        unloadKoinModules(onboardModule)
    }
}
