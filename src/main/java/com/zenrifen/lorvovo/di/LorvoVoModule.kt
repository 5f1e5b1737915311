/*
 * Declares the Koin binding that builds the statement ViewModel, and adds it to or removes it from
 * the global Koin context through the DiContainer load and unload hooks. Each hook only reads a
 * lazy property, so its Koin call runs at most once for the life of this object. A load after an
 * unload therefore does nothing. Load also registers apilayerModule, while unload removes only
 * lorvoVoModule.
 */
package com.zenrifen.lorvovo.di

import com.zenrifen.apilayer.di.apilayerModule
import com.zenrifen.apilayer.usecase.custops.RegisterStatementUseCase
import com.zenrifen.apilayer.usecase.custops.LorvoVoUseCase
import com.zenrifen.apilayer.usecase.custops.UpdateLorvoVoUseCase
import com.zenrifen.lorvovo.ui.statement.LorvoVoViewModel
import di.DiContainer
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object LorvoVoModule : DiContainer {
    val lorvoVoModule = module {
        // Each ViewModel request resolves the three use cases from the loaded modules, so load
        // must have run first.
        viewModel {
            val lorvoVoUseCase: LorvoVoUseCase = get()
            val registerStatementUseCase: RegisterStatementUseCase = get()
            val updateLorvoVoUseCase: UpdateLorvoVoUseCase = get()
            LorvoVoViewModel(registerStatementUseCase, lorvoVoUseCase, updateLorvoVoUseCase)
        }
    }

    // Runs once, on first load
    private val loadModule by lazy<Unit> {
        loadKoinModules(listOf(lorvoVoModule, apilayerModule))
    }

    // Runs once, on first unload
    private val unloadModule by lazy<Unit> {
        unloadKoinModules(lorvoVoModule)
    }

    override fun unload() {
        unloadModule
    }

    override fun load() {
        loadModule
    }
}
