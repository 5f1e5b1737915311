package com.zenrifen.apilayer

import android.content.Context
import android.os.Looper
import app.network.HeaderInterceptor
import com.zenrifen.apilayer.repository.custlogin.LoginPinApi
import com.zenrifen.apilayer.repository.custlogin.LoginPinRepository
import com.zenrifen.apilayer.repository.custlogin.LoginPinRequest
import com.zenrifen.apilayer.usecase.custlogin.LoginPinUseCase
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.base.provideRetrofit
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase
import com.zenrifen.prefrence.KtcSharedPreferences
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import stubs.bank.BankServer

/**
 * Test helper: the app's request stack (Retrofit over OkHttp with HeaderInterceptor, the app's
 * preferences and EncryptionHelper) against a fresh bank server on loopback.
 */
class ApiTestBed {
    val prefs = KtcSharedPreferences(
        RuntimeEnvironment.getApplication().getSharedPreferences("api-test", Context.MODE_PRIVATE)
    ).apply { deviceId = "device-under-test" }
    val helper = EncryptionHelper(prefs)
    val retrofit: Retrofit = provideRetrofit(
        OkHttpClient.Builder().addInterceptor(HeaderInterceptor(prefs)).build(), BankServer.start()
    )

    inline fun <reified T> api(): T = retrofit.create(T::class.java)

    /** Registers the demo customer on this device and logs in with the PIN, which opens a session. */
    fun logIn(pin: String = "246810") {
        BankServer.bank().byCitizen(DEMO_CITIZEN_ID).apply {
            this.pin = pin
            deviceId = prefs.deviceId
        }
        val answer = LoginPinUseCase(LoginPinRepository(api<LoginPinApi>(), helper))
            .await(LoginPinRequest(pin, "", "GOOGLE", prefs.deviceId!!, location = null, ip = null, lang = "EN"))
            .success()
        assertEquals("0000", answer.loginStatus)
    }

    companion object {
        const val DEMO_CITIZEN_ID = "1101700230708"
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
