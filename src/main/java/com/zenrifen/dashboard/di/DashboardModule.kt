/*
 * Registers the dashboard feature's Koin bindings: view model factories for its screens, plus one
 * card artwork provider shared as a single instance. DashboardModule implements DiContainer, whose
 * load adds these bindings together with apilayerModule to the running Koin context and whose
 * unload removes them. Both calls go through lazy properties, so each Koin call runs at most once
 * per process.
 */
package com.zenrifen.dashboard.di

import com.zenrifen.apilayer.di.apilayerModule
import com.zenrifen.core.ui.card.CardArtworkSyncCallback
import com.zenrifen.dashboard.ui.atmpin.EmailNotiViewModel
import com.zenrifen.dashboard.ui.cardinfo.CardInfoHostViewModel
import com.zenrifen.dashboard.ui.cardinfo.card.CardInfoViewModel
import com.zenrifen.dashboard.ui.cardinfo.image.DashboardCardArtworkProvider
import com.zenrifen.dashboard.ui.cardinfo.points.PointsInfoViewModel
import com.zenrifen.dashboard.ui.cardinfo.spending.SpendingInfoViewModel
import com.zenrifen.dashboard.ui.favourite.FavouriteCardViewModel
import com.zenrifen.dashboard.ui.home.DashboardViewModel
import com.zenrifen.dashboard.ui.list.CardListInfoViewModel
import com.zenrifen.dashboard.ui.promotion.PromotionPageViewModel
import com.zenrifen.notification.ui.NotificationViewModel
import di.DiContainer
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module

object DashboardModule : DiContainer {
    private val dashboardModule = module {
        // Every positional get() is resolved by the type of the matching constructor parameter, so
        // all nine dependency types must already be bound when this view model is created.
        viewModel { DashboardViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        viewModel { SpendingInfoViewModel(getCardSpendingInfoUseCase = get(), installmentPlanUsecase = get()) }
        viewModel { CardInfoViewModel(cardInfoUseCase = get()) }
        viewModel {
            PointsInfoViewModel(
                getCardPointsHistoryUseCase = get(),
                getCardPointsInfoUseCase = get()
            )
        }
        viewModel {
            CardListInfoViewModel(
                verifyLimitBlockCardUseCase = get(),
                getCWAvailableUseCase = get()
            )
        }
        viewModel { CardInfoHostViewModel() }
        viewModel { FavouriteCardViewModel(favCardUseCase = get(), unSetFavCardUseCase = get()) }
        viewModel { EmailNotiViewModel(getEmailNotiUseCase = get()) }
        viewModel { PromotionPageViewModel(promotionTokenUseCase = get()) }
        viewModel { NotificationViewModel(getPushNotificationUseCase = get(), readPushNotificationUseCase = get(), deletePushNotificationUseCase = get()) }

        // Card artwork provider for ui-core, shared as a single instance.
        single<CardArtworkSyncCallback> {
            // The provider is bound under the CardArtworkSyncCallback interface, so callers must
            // ask for that type to receive it.
            DashboardCardArtworkProvider(
                artworkUseCase = get(),
                artworkLastUpdateUseCase = get()
            )
        }
    }

    override fun load() = loadModule
    override fun unload() = unloadModule

    private val loadModule by lazy {
        // apilayerModule is loaded in the same call, which lets the get() calls above find their
        // use cases.
        loadKoinModules(modules = listOf(dashboardModule, apilayerModule))
        // Unit makes the lazy property's type Unit, which load returns.
        Unit
    }

    private val unloadModule by lazy {
        // Only the dashboard bindings are removed, so apilayerModule stays loaded.
        unloadKoinModules(dashboardModule)
        Unit
    }
}
