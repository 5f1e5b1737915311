/*
 * Declares two Koin modules: appModule builds storage, encryption, HTTP configuration, string
 * constants and security objects, and routeModule binds navigation and router interfaces to
 * concrete classes. Both modules need an Android Context registered through androidContext when
 * Koin starts, because several definitions read it. Storage forms a chain: the SharedPreferences
 * single feeds KtcSharedPreferences, and that AppPreferences single is then passed to
 * HttpConfigImpl and CardSharedPreferences. A single is built once, on first request, and then
 * reused; a factory builds a new object on every get.
 */
package com.zenrifen.di

import navigation2.ActivityNavigator as ActivityNavigatorImpl
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import navigation.CardIntentFactory
import cardintent.CardIntentBuilderImpl
import cardlist.CardListNavigatorImpl
import com.selmedor.android.storage.di.getEncryptedSharedPreferences
import com.zenrifen.app.R
import com.zenrifen.core.receipt.ReceiptImageSaver
import com.zenrifen.core.security.AppSecurityDetectionManger as AppSecurityDetectionManager
import com.zenrifen.core.security.SecurityDetector
import com.zenrifen.core.ui.DialogViewModel
import com.zenrifen.core.util.CachedValues
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.config.HttpConfigurable
import com.zenrifen.networks.interfaces.DataEncryptor
import com.zenrifen.onboard.utils.IdGenerator
import com.zenrifen.prefrence.CardSharedPreferences
import com.zenrifen.prefrence.KtcSharedPreferences
import com.zenrifen.public_impl.FormsDataEncryptor
import com.zenrifen.public_impl.HttpConfigImpl
import com.zenrifen.public_impl.SlideMenuNavigatorImpl
import app.coupon.navigation.CouponListNavigator
import app.navigation3.DashboardNavigator
import app.navigation3.QrPayNavigator
import app.installment.navigation.InstallmentNavigator
import itemlist.ItemListNavigatorImpl
import menu.MenuIntentFactoryImpl
import app.navigation2.AppNavigator
import app.navigation2.BatchNavigator
import app.navigation2.CardIntentBuilder
import app.navigation2.CardListNavigator
import app.navigation2.HelpIntentFactory
import app.navigation2.HomeIntentFactory
import app.navigation2.ItemListNavigator
import app.navigation2.ItemNavigator
import app.navigation2.ListIntentFactory
import app.navigation2.MenuIntentFactory
import app.navigation2.NotificationNavigator
import app.navigation2.OtpIntentFactory
import app.navigation2.OtpVerifyNavigator
import app.navigation2.PayBillNavigator
import app.navigation2.PromptNavigator
import app.navigation2.ReceiptNavigator
import app.navigation2.ResultNavigator
import app.navigation2.RouterProvider
import app.navigation2.SelectionNavigator
import app.navigation2.SettingsIntentFactory
import app.navigation2.ShareNavigator
import app.navigation2.SlideMenuNavigator
import app.navigation2.SuccessNavigator
import com.zenrifen.core.router.DashboardRouter
import com.zenrifen.core.router.ActivateCardRouter
import com.zenrifen.core.router.CalvaViaRouter
import com.zenrifen.core.router.CashWithdrawRouter
import com.zenrifen.core.router.EcouponRouter
import com.zenrifen.core.router.InstallmentPaymentRouter
import com.zenrifen.core.router.LoginRouter
import com.zenrifen.core.router.NotificationRouter
import com.zenrifen.core.router.PayBillRouter
import com.zenrifen.core.router.QrPayRouter
import com.zenrifen.core.router.RenviRixRouter
import app.navigation2.TransferIntentFactory
import notification.NotificationNavigatorImpl
import app.onboard.intent.OnboardChangePinIntentFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.navigation.ActivityNavigator as OtpVerifyNavigatorImpl
import paybill.navigation.PayBillNavigator as PayBillNavigatorImpl
import renvirix.intent.RenviRixIntentFactory
import selection.SelectionNavigatorImpl
import settings.SettingsIntentFactoryImpl
import lorvovo.bridge.LorvoVoNavigator
import app.store.AppPreferences
import app.store.CardTypeStore
import success.SuccessNavigatorImpl
import lorlemex.navigation.LorleMexNavigator
import app.topup.OnBoardTopUpLauncher
import transfer.TransferIntentFactoryImpl

val appModule = module {
    // A factory, so each request reads Resources from the registered Context again instead of
    // keeping one copy.
    factory<Resources> { get<Context>().resources }

    single<SharedPreferences> {
        // Every get<SharedPreferences>() in the graph, including KtcSharedPreferences below,
        // shares this one instance, so all of them read and write the same named store.
        getEncryptedSharedPreferences(
            androidContext(),
            "SharedPreferencesKtcMobile",
        )
    }

    single<AppPreferences> {
        // get() here resolves the SharedPreferences single above, so app preferences sit on top of
        // that store.
        KtcSharedPreferences(preference = get())
    }
    single<EncryptionHelper> {
        EncryptionHelper(prefs = get())
    }

    // This unqualified binding is what a plain get<HttpConfigurable>() returns, so pinning stays
    // on unless a caller asks for the SSL_SKIP qualifier.
    single<HttpConfigurable> {
        HttpConfigImpl(
            context = get(),
            appPreferences = get(),
            sslPinningEnable = true
        )
    }

    // Same configuration with SSL pinning turned off
    single<HttpConfigurable>(named("SSL_SKIP")) {
        HttpConfigImpl(
            context = get(),
            appPreferences = get(),
            sslPinningEnable = false
        )
    }

    // Koin keys definitions by class and not by type arguments, so this single factory answers a
    // DataEncryptor request with any type parameters and builds a new encryptor each time.
    factory<DataEncryptor<Any, Any>> {
        FormsDataEncryptor<Any, Any>(ktcAppConfigs = get())
    }

    single {
        ReceiptImageSaver(context = get())
    }
    // These String singles differ only by qualifier, so each must be fetched with the same named()
    // value used here.
    // The system property zenrifen.baseUrl (set by the start command and tests) points both API
    // URLs at another server.
    single<String>(named("BASE_URL")) { System.getProperty("zenrifen.baseUrl") ?: "https://api.service.example/" }
    // With the property unset, the two URLs take their own different defaults. With it set, both
    // resolve to the same string.
    single<String>(named("BASE_HTTP_URL")) { System.getProperty("zenrifen.baseUrl") ?: "http://mobile.api.service.example/" }
    single<String>(named("RN_PREF_NAME")) { "com.zenrifen.app_preferences" }
    single<String>(named("PROMOTION_WEB")) { "https://prd.web.example/promotions/search" }
    single<String>(named("USHOP_WEB")) { "https://prd.web.example/u-shop" }

    factory<SlideMenuNavigator> { SlideMenuNavigatorImpl() }
    // Uses the same AppPreferences single as HttpConfigImpl, so card type data sits in the same
    // store.
    single<CardTypeStore> { CardSharedPreferences(appPreferences = get()) }

    // A factory, so each injection point gets its own generator object.
    factory<IdGenerator> { IdGenerator.UuidGenerator() }

    single<String>(named("VERSION")) { "9.0.27 (599) - production - https://api.service.example/" }
    single<String>(named("FLAVOR")) { "production" }

    // CachedValues is used here as a plain expression, so the single registers that one existing
    // object instead of constructing anything.
    single<CachedValues> {
        CachedValues
    }
    single<SecurityDetector> { AppSecurityDetectionManager() }

    // App id read from string resources
    single(named("HW_APP_ID")) {
        // The type is inferred as String from getString and the definition is told apart only by
        // its qualifier. Because it is a single, the value is read once and then cached.
        get<Context>().getString(R.string.hw_app_id)
    }

    // Cloud project id read from string resources
    single(named("CLOUD_PROJECT_ID")) {
        get<Context>().getString(R.string.cloud_project_id)
    }
}

/**
 * Several implementation classes are bound to two interfaces, for example SuccessNavigatorImpl to
 * SuccessNavigator and DashboardRouter, and CardIntentFactory to OtpIntentFactory and
 * ActivateCardRouter. Each binding is a separate factory, so the two interfaces never receive the
 * same instance or shared state.
 */
val routeModule = module {
    factory<CardIntentBuilder> { CardIntentBuilderImpl() }
    factory<ShareNavigator> { DashboardNavigator() }
    factory<PayBillNavigator> { PayBillNavigatorImpl() }
    // ActivityNavigatorImpl is an import alias for navigation2.ActivityNavigator. That class is
    // distinct from the app.navigation.ActivityNavigator aliased as OtpVerifyNavigatorImpl and
    // used further down.
    factory<AppNavigator> { ActivityNavigatorImpl() }
    factory<ListIntentFactory> { RenviRixIntentFactory() }
    factory<OtpIntentFactory> { CardIntentFactory() }
    factory<TransferIntentFactory> { TransferIntentFactoryImpl() }
    factory<SelectionNavigator> { SelectionNavigatorImpl() }
    factory<PromptNavigator> { LorleMexNavigator() }
    factory<HelpIntentFactory> { QrPayNavigator() }
    factory<ReceiptNavigator> { InstallmentNavigator() }
    factory<ItemListNavigator> { ItemListNavigatorImpl() }
    factory<BatchNavigator> { LorvoVoNavigator() }
    factory<ResultNavigator> { CouponListNavigator() }
    factory<CardListNavigator> { CardListNavigatorImpl() }
    factory<HomeIntentFactory> { OnboardChangePinIntentFactory() }
    factory<MenuIntentFactory> { MenuIntentFactoryImpl() }
    factory<NotificationNavigator> { NotificationNavigatorImpl() }
    // The anonymous object overrides nothing, which compiles only while every RouterProvider
    // member has a default body.
    factory<RouterProvider> { object : RouterProvider {} }
    factory<SettingsIntentFactory> { SettingsIntentFactoryImpl() }
    factory<SuccessNavigator> { SuccessNavigatorImpl() }
    factory<DashboardRouter> { SuccessNavigatorImpl() }
    factory<ActivateCardRouter> { CardIntentFactory() }
    factory<CalvaViaRouter> { DashboardNavigator() }
    factory<CashWithdrawRouter> { ItemListNavigatorImpl() }
    factory<EcouponRouter> { CouponListNavigator() }
    factory<InstallmentPaymentRouter> { InstallmentNavigator() }
    factory<LoginRouter> { CardIntentBuilderImpl() }
    factory<NotificationRouter> { NotificationNavigatorImpl() }
    factory<PayBillRouter> { PayBillNavigatorImpl() }
    factory<QrPayRouter> { QrPayNavigator() }
    factory<RenviRixRouter> { RenviRixIntentFactory() }
    factory<OtpVerifyNavigator> { OtpVerifyNavigatorImpl() }
    // Registered as a plain factory, so every get returns a fresh DialogViewModel rather than one
    // kept by a ViewModelStore.
    factory<DialogViewModel> { DialogViewModel() }
    factory<ItemNavigator> { OnBoardTopUpLauncher() }
}
