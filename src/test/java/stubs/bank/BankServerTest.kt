package stubs.bank

import android.app.Application
import android.content.Context
import app.network.HeaderInterceptor
import com.zenrifen.apilayer.repository.custlogin.LoginPinApi
import com.zenrifen.apilayer.repository.custlogin.LoginPinRepository
import com.zenrifen.apilayer.repository.custlogin.LoginPinRequest
import com.zenrifen.apilayer.repository.custops.VerifyPinApi
import com.zenrifen.apilayer.repository.custops.VerifyPinRepository
import com.zenrifen.apilayer.repository.custops.VerifyPinRequest
import com.zenrifen.apilayer.repository.custreg.CitizenRegisterApi
import com.zenrifen.apilayer.repository.custreg.CitizenRegisterRepository
import com.zenrifen.apilayer.repository.custreg.CitizenRegisterRequest
import com.zenrifen.apilayer.repository.custreg.OtpVerifyRegisterApi
import com.zenrifen.apilayer.repository.custreg.OtpVerifyRegisterRepository
import com.zenrifen.apilayer.repository.custreg.OtpVerifyRegisterRequest
import com.zenrifen.apilayer.repository.custreg.RegisterConfirmApi
import com.zenrifen.apilayer.repository.custreg.RegisterConfirmRepository
import com.zenrifen.apilayer.repository.custreg.RegisterConfirmRequest
import com.zenrifen.apilayer.repository.data.CleanEncryptKeyApi
import com.zenrifen.apilayer.repository.data.CleanEncryptKeyRepository
import com.zenrifen.apilayer.repository.data.CleanEncryptKeyRequest
import com.zenrifen.apilayer.repository.data.GetIvRandomApi
import com.zenrifen.apilayer.repository.data.GetIvRandomRepository
import com.zenrifen.apilayer.repository.data.GetIvRandomRequest
import com.zenrifen.apilayer.repository.data.GetSecurityKeyAPI
import com.zenrifen.apilayer.repository.data.GetSecurityKeyRepository
import com.zenrifen.apilayer.repository.data.GetSecurityKeyRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.base.provideRetrofit
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.onboard.utils.IdGenerator
import com.zenrifen.prefrence.KtcSharedPreferences
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** The app's own request code (repositories, EncryptionHelper, HeaderInterceptor) against the bank server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankServerTest {
    private lateinit var prefs: KtcSharedPreferences
    private lateinit var helper: EncryptionHelper
    private lateinit var retrofit: Retrofit

    @Before
    fun setUp() {
        val baseUrl = BankServer.start()
        prefs = KtcSharedPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("bank-test", Context.MODE_PRIVATE))
        prefs.deviceId = "device-under-test"
        helper = EncryptionHelper(prefs)
        retrofit = provideRetrofit(OkHttpClient.Builder().addInterceptor(HeaderInterceptor(prefs)).build(), baseUrl)
    }

    @After
    fun tearDown() = BankServer.stop()

    /** The launch key exchange, step by step as SplashViewModel runs it. */
    private fun exchangeKeys() {
        prefs.currentIv = ""
        prefs.currentRandomKeyA = ""
        prefs.currentRandomKeyB = ""
        val cleaned = CleanEncryptKeyRepository(retrofit.create(CleanEncryptKeyApi::class.java), helper)
            .cleanEncryptKey(CleanEncryptKeyRequest(prefs.deviceId))
        assertTrue(cleaned is Result.Success)
        val iv = GetIvRandomRepository(retrofit.create(GetIvRandomApi::class.java), helper)
            .getIvRandom(GetIvRandomRequest()).success().encryIv!!
        prefs.currentIv = iv
        val keyA = IdGenerator.UuidGenerator().generateId()
        val keys = GetSecurityKeyRepository(retrofit.create(GetSecurityKeyAPI::class.java), helper)
            .getSecurityKey(GetSecurityKeyRequest(keyA)).success()
        prefs.currentRandomKeyA = keyA
        prefs.currentRandomKeyB = keys.encryRandom!!
        // The server proves it holds key A + B: key A comes back encrypted with it.
        assertEquals(keyA, helper.decrypt(keys.encryptARandom!!))
    }

    private fun register(pin: String) {
        val citizenId = "1101700230708"
        val sent = CitizenRegisterRepository(retrofit.create(CitizenRegisterApi::class.java))
            .citizenRegister(CitizenRegisterRequest(citizenId)).success()
        val verify = OtpVerifyRegisterRepository(retrofit.create(OtpVerifyRegisterApi::class.java))
        val code = BankServer.otp(sent.otpRefNo)
        val wrongCode = if (code == "000000") "111111" else "000000"
        val wrong = verify.otpVerifyRegister(OtpVerifyRegisterRequest(citizenId, null, sent.otpRefNo, wrongCode, sent.otpSystemRefNo))
        assertEquals("CCOTP00011", ((wrong as Result.Error).failure as Failure.ServerError).formData?.retMsgCode)
        val token = verify.otpVerifyRegister(
            OtpVerifyRegisterRequest(citizenId, null, sent.otpRefNo, code, sent.otpSystemRefNo)
        ).success().regAuthToken
        val registered = RegisterConfirmRepository(retrofit.create(RegisterConfirmApi::class.java), helper)
            .registerConfirm(RegisterConfirmRequest(pin, citizenId, null, "GOOGLE", "", "1", token)).success()
        assertEquals("0000", registered.status)
    }

    private fun loginPin(pin: String) = LoginPinRepository(retrofit.create(LoginPinApi::class.java), helper)
        .loginPin(LoginPinRequest(pin, "", "GOOGLE", prefs.deviceId!!, location = null, ip = null, lang = "EN")).success()

    @Test
    fun registrationSetsTheEncryptedPinAfterTheOtpAndOpensASession() {
        exchangeKeys()
        register("246810")

        val customer = BankServer.bank().byCitizen("1101700230708")
        assertEquals("246810", customer.pin)
        assertEquals("device-under-test", customer.deviceId)
        assertEquals(customer.sessionId, prefs.sessionId)
        assertEquals("0000", loginPin("246810").loginStatus)
    }

    @Test
    fun wrongPinsAreCountedUntilTheLockAndASessionIsNeeded() {
        exchangeKeys()
        val noSession = VerifyPinRepository(retrofit.create(VerifyPinApi::class.java), helper).verifyPin(VerifyPinRequest("246810"))
        val forbidden = (noSession as Result.Error).failure as Failure.ServerError
        assertEquals("403", forbidden.message)
        assertEquals("161005", forbidden.formData?.retMsgCode)

        register("246810")
        repeat(Bank.MAX_PIN_ATTEMPTS - 1) {
            val answer = loginPin("111111")
            assertEquals(if (it == Bank.MAX_PIN_ATTEMPTS - 2) "CCUAE00443" else "CCUAE00022", answer.loginStatus)
            assertEquals((it + 1).toString(), answer.loginAttempts)
        }
        assertEquals("CCUAE00020", loginPin("111111").loginStatus)
        assertEquals("CCUAE00020", loginPin("246810").loginStatus)
    }

    private fun <R> Result<Failure, R>.success(): R = (this as Result.Success).success
}
