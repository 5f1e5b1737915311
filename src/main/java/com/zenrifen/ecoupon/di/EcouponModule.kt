/*
 * Declares the e-coupon view models in a Koin module, with constructor arguments resolved through
 * get(), and registers or removes that module through the DiContainer calls.
 */
package com.zenrifen.ecoupon.di

import com.zenrifen.apilayer.di.apilayerModule
import com.zenrifen.ecoupon.ui.details.EcouponDetailViewModel
import com.zenrifen.ecoupon.ui.list.EcouponListViewModel
import di.DiContainer
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module

object EcouponModule : DiContainer {

	private val ecouponModule = module {
		viewModel {
			EcouponDetailViewModel(
				get(),
				get()
			)
		}

		viewModel {
			EcouponListViewModel(
				get()
			)
		}
	}

	/**
	 * Being lazy, this registers at most once, so a load() after unload() adds nothing back.
	 */
	private val loadModule = lazy {
		loadKoinModules(
			listOf(
					ecouponModule,
					apilayerModule,
			)
		)
	}

	/**
	 * Removes only ecouponModule, so apilayerModule stays loaded.
	 */
	private val unloadModule = lazy { unloadKoinModules(ecouponModule) }

	override fun load() {
		loadModule.value
	}

	override fun unload() {
		unloadModule.value
	}
}
