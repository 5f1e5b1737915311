package com.zenrifen.apilayer

import android.Manifest
import app.card.CardInfo2
import com.zenrifen.FeatureModules
import com.zenrifen.endApp
import com.zenrifen.apilayer.repository.customer.CustomerOtpSendRequest
import com.zenrifen.apilayer.repository.customer.CustomerOtpVerifyRequest
import com.zenrifen.apilayer.repository.dashboard.DashboardRequest
import com.zenrifen.apilayer.usecase.customer.CustomerOtpSendUseCase
import com.zenrifen.apilayer.usecase.customer.CustomerOtpVerifyUseCase
import com.zenrifen.apilayer.usecase.dashboard.GetDashboardUseCase
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.bank.Bank
import stubs.bank.BankServer
import stubs.device.AndroidKeyStoreStandIn

/**
 * The API layer as the app joins it: the manifest's application, KTCApplication, starts Koin with its
 * own modules, its BASE_URL aimed at a fresh bank server on loopback (the system property
 * zenrifen.baseUrl, as the start command sets it), and the demo customer logs in on this device.
 * Each test is a new start of the app on a fresh device against a fresh bank.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ApiLayerServerTest : KoinComponent {
    protected lateinit var bed: ApiTestBed
    protected lateinit var customer: Bank.Customer

    companion object {
        @JvmStatic
        @BeforeClass
        fun installDeviceParts() {
            // The phone's key store, under the app's encrypted preferences; the host installs it before the app starts.
            AndroidKeyStoreStandIn.install()
        }
    }

    @Before
    fun startBankAndLogIn() {
        // Read by AppModuleKt's BASE_URL single, which the app resolves at its first request.
        System.setProperty("zenrifen.baseUrl", BankServer.start())
        // Android grants this install-time permission that the manifest asks for; Robolectric does not.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS)
        FeatureModules.rearm()
        com.zenrifen.watchCrashes()
        bed = ApiTestBed()
        bed.logIn()
        customer = BankServer.bank().byCitizen(ApiTestBed.DEMO_CITIZEN_ID)
    }

    @After
    fun stopBank() {
        endApp()
        BankServer.stop()
        System.clearProperty("zenrifen.baseUrl")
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
