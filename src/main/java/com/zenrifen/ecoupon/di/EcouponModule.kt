package com.zenrifen.ecoupon.di

import com.zenrifen.apilayer.di.apilayerModule
import com.zenrifen.ecoupon.ui.details.EcouponDetailViewModel
import com.zenrifen.ecoupon.ui.list.EcouponListViewModel
import di.DiContainer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.v_2
import kotlin.reflect.r_2
import kotlinx.coroutines.flow.internal.g_2
import org.koin.androidx.viewmodel.dsl.viewModel

object EcouponModule : DiContainer {

	private val ecouponModule = v_2.S {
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
	 * Lazy, so modules are registered on the first load() only; later calls reuse the cached
	 * result.
	 */
	private val loadModule = lazy {
		g_2.F(
			r_2.R0(
				arrayOf(
					ecouponModule,
					apilayerModule,
				),
			)
		)
	}

	/**
	 * Also lazy: unload() does its work at most once, and load() never re-registers afterwards.
	 */
	private val unloadModule = lazy { androidx.activity.result.a_2.u() }

	override fun load() {
		loadModule.value
	}

	override fun unload() {
		unloadModule.value
	}
}
