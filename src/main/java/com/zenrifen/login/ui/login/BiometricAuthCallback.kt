/*
 * On a successful biometric prompt, builds a biometric login request from stored preferences and
 * starts it through the activity's LoginViewModel. The result comes back through
 * LoginBioResultHandler, which publishes it into loginBioResponse.
 */
package com.zenrifen.login.ui.login

import androidx.biometric.BiometricPrompt
import com.zenrifen.apilayer.repository.custlogin.LoginBioRequest
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.networks.model.Response
import java.security.MessageDigest

class BiometricAuthCallback(val activity: LoginActivity) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        activity.run {
            loginViewModel.run {

                var notifyToken = ""
                var deviceMessageType = ""
                // A non-empty notifyTokenHms is always preferred; otherwise notifyToken is sent,
                // and deviceMessageType labels which of the two was chosen.
                if(prefs.notifyTokenHms.orEmpty().isNotEmpty()){
                    notifyToken = prefs.notifyTokenHms.orEmpty()
                    deviceMessageType = "HUAWEI"
                } else {
                    notifyToken = prefs.notifyToken.orEmpty()
                    deviceMessageType = "GOOGLE"
                }

                // SHA-256 over keyA + device id + keyB, written as lowercase hex
                val trn = FormatUtils.encodeBase64(prefs.currentRandomKeyA!!) + prefs.deviceId + FormatUtils.encodeBase64(
                    prefs.currentRandomKeyB!!
                )
                val md = MessageDigest.getInstance("SHA-256")
                // %02x turns each digest byte into two lowercase hex digits, so the 32-byte digest
                // becomes a 64-character string; byte 0x0a gives "0a".
                val trnEncrypt = md.digest(trn.toByteArray()).fold("") { str, it -> str + "%02x".format(it) }

                val deviceID = prefs.deviceId.orEmpty()
                val location = prefs.lastLocation
                // currentRandomKeyA, currentRandomKeyB and defaultLanguage are all asserted
                // non-null, so a missing value throws before any request is sent.
                val locale = prefs.defaultLanguage!!

                val request = LoginBioRequest(
                    trnEncrypt,
                    "3",
                    notifyToken,
                    deviceMessageType,
                    deviceID,
                    location = location,
                    ip = "",
                    lang = locale
                )

                // Loading is posted before the call, so observers show progress before the handler
                // posts Success or Error.
                loginBioResponse.value = Response.Loading
                loginBioUseCase(request, result = LoginBioResultHandler(this))
            }
        }
    }
}
