package com.zenrifen.apilayer

import android.os.Looper
import app.store.AppPreferences
import com.zenrifen.apilayer.repository.custlogin.LoginPinRequest
import com.zenrifen.apilayer.repository.custreg.CitizenRegisterRequest
import com.zenrifen.apilayer.repository.custreg.OtpVerifyRegisterRequest
import com.zenrifen.apilayer.repository.custreg.RegisterConfirmRequest
import com.zenrifen.apilayer.usecase.custreg.CitizenIdRegisterUseCase
import com.zenrifen.apilayer.usecase.custreg.OtpVerifyRegisterUseCase
import com.zenrifen.apilayer.usecase.custreg.RegisterConfirmUseCase
import com.zenrifen.apilayer.usecase.custlogin.LoginPinUseCase
import com.zenrifen.login.di.LoginModule
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase
import com.zenrifen.prefrence.KtcSharedPreferences
import org.junit.Assert.assertEquals
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.Shadows.shadowOf
import stubs.bank.BankServer

/**
 * Test helper: the app's own request stack as KTCApplication joins it (its Koin graph: preferences,
 * EncryptionHelper, HeaderInterceptor, Retrofit over OkHttp) against the bank server on loopback.
 */
class ApiTestBed : KoinComponent {
    /** The app's own preferences on this device, as appModule makes them. */
    val prefs = get<AppPreferences>() as KtcSharedPreferences

    /** Registers the demo customer on this device and logs in with the PIN, which opens a session. */
    fun logIn(pin: String = "246810") {
        BankServer.bank().byCitizen(DEMO_CITIZEN_ID).apply {
            this.pin = pin
            deviceId = prefs.deviceId
        }
        pinLogIn(pin)
    }

    /**
     * Registers this device for the customer with this citizen id as the registration screens do (the id, the
     * OTP the bank sent, the PIN; no e-mail given), then logs in with the PIN.
     */
    fun register(citizenId: String, pin: String = "246810") {
        LoginModule.load()
        val sent = get<CitizenIdRegisterUseCase>().await(CitizenRegisterRequest(citizenId)).success()
        val token = get<OtpVerifyRegisterUseCase>().await(OtpVerifyRegisterRequest(citizenId, null, sent.otpRefNo,
            BankServer.otp(sent.otpRefNo), sent.otpSystemRefNo)).success().regAuthToken
        get<RegisterConfirmUseCase>().await(RegisterConfirmRequest(pin, citizenId, null, "GOOGLE", "fcm-token", "", token)).success()
        pinLogIn(pin)
    }

    private fun pinLogIn(pin: String) {
        // The login screen's modules (with the API layer), as the login screen loads them when it opens.
        LoginModule.load()
        val answer = get<LoginPinUseCase>()
            .await(LoginPinRequest(pin, "", "GOOGLE", prefs.deviceId!!, location = null, ip = null, lang = "EN"))
            .success()
        assertEquals("0000", answer.loginStatus)
    }

    companion object {
        const val DEMO_CITIZEN_ID = "1101700230708"
        /** The seeded customer the bank holds no e-mail for. */
        const val NO_EMAIL_CITIZEN_ID = "3100500123456"
    }
}

/** Invokes the use case as a ViewModel does and waits for the result on the main thread. */
fun <P, T> UseCase<P, T>.await(params: P): Result<Failure, T> {
    var result: Result<Failure, T>? = null
    this(params) { result = it }
    val deadline = System.currentTimeMillis() + 10_000
    while (result == null && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    return result ?: throw AssertionError("the use case gave no result")
}

fun <T> Result<Failure, T>.success(): T = (this as Result.Success).success

/** The RetMsgCode of a refused request. */
fun Result<Failure, *>.retMsgCode(): String? = ((this as Result.Error).failure as Failure.ServerError).formData?.retMsgCode
