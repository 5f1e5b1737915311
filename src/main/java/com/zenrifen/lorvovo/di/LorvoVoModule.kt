package com.zenrifen.lorvovo.di

import androidx.activity.result.a_2
import com.zenrifen.apilayer.di.apilayerModule
import com.zenrifen.apilayer.usecase.custops.RegisterStatementUseCase
import com.zenrifen.apilayer.usecase.custops.LorvoVoUseCase
import com.zenrifen.apilayer.usecase.custops.UpdateLorvoVoUseCase
import com.zenrifen.lorvovo.ui.statement.LorvoVoViewModel
import di.DiContainer
import kotlin.reflect.r_2
import kotlinx.coroutines.flow.internal.g_2
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object LorvoVoModule : DiContainer {
    val lorvoVoModule = module {
        viewModel {
            val lorvoVoUseCase: LorvoVoUseCase = get()
            val registerStatementUseCase: RegisterStatementUseCase = get()
            val updateLorvoVoUseCase: UpdateLorvoVoUseCase = get()
            // The constructor takes registerStatementUseCase first, not in the order the use cases
            // are fetched.
            LorvoVoViewModel(registerStatementUseCase, lorvoVoUseCase, updateLorvoVoUseCase)
        }
    }

    // Runs once, on first load
    private val loadModule by lazy<Unit> {
        // Registers this module together with apilayerModule.
        g_2.F(r_2.R0(lorvoVoModule, apilayerModule))
    }

    // Runs once, on first unload
    private val unloadModule by lazy<Unit> {
        a_2.u()
    }

    /**
     * Each lazy body runs only on first access, so repeated calls do nothing, and load() after
     * unload() does not load again.
     */
    override fun unload() {
        unloadModule
    }

    override fun load() {
        loadModule
    }
}
