/*
 * Holds a decryption-state flag for observers and offers a static helper that reads an encrypted
 * preference and returns its plain text. decryptPref Base64-decodes the stored value and decrypts
 * it with AES in CBC mode, using a key and IV decoded from embedded Base64 constants. It returns
 * the result as UTF-8 text.
 */
package com.zenrifen.onboard.ui.splash

import android.content.SharedPreferences
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import app.store.AppPreferences
import com.zenrifen.onboard.ui.common.TermsViewModel
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal class SecurePrefViewModel(
    val appPreferences: AppPreferences,
) : TermsViewModel() {

    val decryptState = MutableLiveData<Boolean>()

    companion object {

        fun decodeBase64(base64: String): ByteArray = Base64.decode(base64.toByteArray(), Base64.DEFAULT)

        // Decrypts an AES/CBC encrypted, Base64 encoded preference value; empty when absent.
        fun decryptPref(preferences: SharedPreferences, key: String): String {
            // A missing key and a stored null both become an empty string, which skips decryption
            // entirely.
            val prefValue: String = preferences.getString(key, "") ?: ""
            if (prefValue.isNotEmpty()) {
                val k = decodeBase64("REPLACE_WITH_BASE64_AES_KEY")
                val v = decodeBase64("TWRZVThsNVJ1Um10V1J0aw==")
                val ivParameterSpec = IvParameterSpec(v)
                val secretKeySpec = SecretKeySpec(k, "AES")
                // A new cipher is created and initialised on every call, so concurrent callers
                // share no cipher state.
                val cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING")
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)
                // Input that is not valid Base64, or was not encrypted with this key and IV, makes
                // decoding or doFinal throw, and nothing here catches it.
                val plainText = cipher.doFinal(decodeBase64(prefValue))
                return String(plainText, Charsets.UTF_8)
            }
            return ""
        }
    }

}
