/*
 * Encrypts and decrypts strings with AES in CBC mode, using two key parts and an IV read from
 * preferences. Before each encrypt or decrypt call, the stored key parts and IV are compared with
 * the values the ciphers were built from. If any of them changed, both ciphers are rebuilt, so the
 * cached ciphers follow preference updates. Ciphertext travels as Base64 text.
 */
package com.zenrifen.core.util

import android.util.Base64
import app.store.AppPreferences
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class EncryptionHelper(private val prefs: AppPreferences) {
    private var encryptCipher: Cipher? = null
    private var decryptCipher: Cipher? = null
    private var iv: String? = null
    private var randomKeyA: String? = null
    private var randomKeyB: String? = null

    fun encrypt(text: String): String {
        ensureCipherReady()
        val encrypted = encryptCipher?.doFinal(text.toByteArray())?.let {
            Base64.encodeToString(it, Base64.DEFAULT)
        }
        return encrypted ?: text
    }

    fun decrypt(text: String): String {
        ensureCipherReady()
        val decrypted = decryptCipher?.doFinal(Base64.decode(text, Base64.DEFAULT))?.let {
            String(it)
        }
        return decrypted ?: text
    }

    private fun ensureCipherReady() {
        // Throws if any of the three preference values is null, so they must be set before the
        // first call.
        val currentIv = prefs.currentIv!!
        val currentRandomKeyB = prefs.currentRandomKeyB!!
        val currentRandomKeyA = prefs.currentRandomKeyA!!
        if (
            currentIv != iv ||
            randomKeyA != currentRandomKeyA ||
            currentRandomKeyB != randomKeyB ||
            encryptCipher == null ||
            decryptCipher == null
        ) {
            initCiphers(currentRandomKeyA, currentRandomKeyB, currentIv)
        }
    }

    private fun initCiphers(randomKeyA: String, randomKeyB: String, iv: String) {
        // The key bytes are the two parts joined as text; AES needs 16, 24 or 32 key bytes and a
        // 16-byte IV, or init throws.
        val keyBase64 = "$randomKeyA$randomKeyB"
        val ivSpec = IvParameterSpec(iv.encodeToByteArray())
        val secretKey = SecretKeySpec(keyBase64.encodeToByteArray(), "AES")

        encryptCipher = Cipher.getInstance("AES/CBC/PKCS7PADDING").apply {
            init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)
        }
        decryptCipher = Cipher.getInstance("AES/CBC/PKCS7PADDING").apply {
            init(Cipher.DECRYPT_MODE, secretKey, ivSpec)
        }
        this.iv = iv
        this.randomKeyA = randomKeyA
        this.randomKeyB = randomKeyB
    }
}
