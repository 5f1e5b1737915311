package com.zenrifen.apilayer

import android.app.Application
import app.card.CardInfo2
import app.network.HeaderInterceptor
import com.zenrifen.FeatureModules
import com.zenrifen.apilayer.di.apilayerModule
import com.zenrifen.apilayer.repository.customer.CustomerOtpSendRequest
import com.zenrifen.apilayer.repository.customer.CustomerOtpVerifyRequest
import com.zenrifen.apilayer.repository.dashboard.DashboardRequest
import com.zenrifen.apilayer.usecase.customer.CustomerOtpSendUseCase
import com.zenrifen.apilayer.usecase.customer.CustomerOtpVerifyUseCase
import com.zenrifen.apilayer.usecase.dashboard.GetDashboardUseCase
import com.zenrifen.networks.config.HttpConfigurable
import com.zenrifen.networks.di.networksModule
import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.bank.Bank
import stubs.bank.BankServer

/**
 * The API layer as the app joins it: use cases, repositories and Retrofit from apilayerModule and
 * networksModule in Koin, over the app's HeaderInterceptor and EncryptionHelper, against a fresh
 * bank server on loopback with the demo customer logged in on this device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class ApiLayerServerTest : KoinComponent {
    protected lateinit var bed: ApiTestBed
    protected lateinit var customer: Bank.Customer

    @Before
    fun startBankAndLogIn() {
        bed = ApiTestBed()
        val http = object : HttpConfigurable {
            override fun chuckEnable() = false
            override val okhttpInterceptors: List<Interceptor> = listOf(HeaderInterceptor(bed.prefs))
            override val certificatePinner: CertificatePinner? = null
            override val connectionSpecs = arrayListOf(ConnectionSpec.CLEARTEXT)
        }
        startKoin {
            modules(networksModule, apilayerModule, module {
                single<HttpConfigurable> { http }
                single<HttpConfigurable>(named("SSL_SKIP")) { http }
                single { bed.helper }
                single(named("BASE_URL")) { BankServer.baseUrl() }
                single(named("BASE_HTTP_URL")) { BankServer.baseUrl() }
            })
        }
        FeatureModules.rearm()
        bed.logIn()
        customer = BankServer.bank().byCitizen(ApiTestBed.DEMO_CITIZEN_ID)
    }

    @After
    fun stopBank() {
        stopKoin()
        BankServer.stop()
    }

    /** The customer's cards as the dashboard's card list gives them (the bank's state, not cards built by hand). */
    protected fun serverCards(): List<CardInfo2> = get<GetDashboardUseCase>().await(DashboardRequest()).success().cardTypes!!
        .flatMap { type -> type.groups!!.flatMap { it.lists.orEmpty() } }

    /** The customer's card with this number, as the dashboard's card list gives it. */
    protected fun serverCard(number: String): CardInfo2 = serverCards().single { it.cardNo == number }

    /** Sends and verifies a customer OTP of the given type; returns its RefAuthToken. */
    protected fun verifiedOtp(type: String): String {
        val sent = get<CustomerOtpSendUseCase>().await(CustomerOtpSendRequest(type)).success()
        return get<CustomerOtpVerifyUseCase>().await(
            CustomerOtpVerifyRequest(sent.otpRefNo!!, BankServer.otp(sent.otpRefNo), sent.otpSystemRefNo!!)
        ).success().refAuthToken!!
    }
}
