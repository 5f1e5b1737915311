/*
 * Registers the card-info screens' view models with Koin and offers load and unload hooks through
 * DiContainer. Each view model is built from dependencies taken from the Koin graph. load() adds
 * this module together with apilayerModule, and unload() removes only this module. Both hooks are
 * backed by lazy values, so each action runs at most once however often it is called.
 */
package com.zenrifen.cardinfo.di

import com.zenrifen.apilayer.di.apilayerModule
import com.zenrifen.cardinfo.ui.accountdetails.CardInfoAccountDetailsViewModel
import com.zenrifen.cardinfo.ui.linkgooglepay.LinkGooglePayViewModel
import com.zenrifen.cardinfo.ui.management.CardInfoManagementViewModel
import com.zenrifen.cardinfo.ui.points.CardInfoPointsViewModel
import com.zenrifen.cardinfo.ui.spending.CardInfoSpendingViewModel
import com.zenrifen.cardinfo.ui.statement.StatementViewModel
import com.zenrifen.cardinfo.ui.viewinfo.ViewCardInfoViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module
import di.DiContainer

object CardInfoModule : DiContainer {

    private val cardInfoModule = module {
        // Each factory runs when its view model is requested. Every get() resolves its argument by
        // the constructor parameter's type, so those types must already be registered in Koin or
        // creation fails.
        viewModel {
            LinkGooglePayViewModel(
                application = get(),
                useCase = get(),
            )
        }
        viewModel {
            StatementViewModel(
                monthlySpendingInfoUseCase = get(),
                getStatementUseCase = get(),
                getReceiptListUseCase = get(),
                getPdfReceiptUseCase = get(),
            )
        }
        viewModel {
            CardInfoAccountDetailsViewModel(
                cardInfoUseCase = get(),
            )
        }
        viewModel {
            CardInfoSpendingViewModel(
                getCardSpendingInfoUseCase = get(),
            )
        }
        viewModel {
            CardInfoPointsViewModel(
                getCardPointsInfoUseCase = get(),
                getCardPointsHistoryUseCase = get(),
            )
        }
        viewModel { ViewCardInfoViewModel(
            digitalGetCvvUseCase = get(),
            readTutorialUseCase = get(),
            cardActiveLockOtpUseCase = get(),
            )
        }
        viewModel {
            CardInfoManagementViewModel(
                customerIncomeStatusUseCase = get(),
            )
        }
    }

    /**
     * The default lazy is synchronized, so concurrent load() calls still load the modules only
     * once.
     */
    private val loadModule = lazy { loadKoinModules(listOf(cardInfoModule, apilayerModule)) }
    private val unloadModule = lazy { unloadKoinModules(cardInfoModule) }

    /**
     * Reading value forces the lazy, and its Unit result is discarded.
     */
    override fun load() {
        loadModule.value
    }

    override fun unload() {
        unloadModule.value
    }
}
