/*
 * Provides SharedPreferences for the app, either as a plain private file or as an encrypted store.
 * When no name is passed, both fall back to the package name as the file name.
 */
package com.selmedor.android.storage.di

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

internal fun getSharedPreferences(context: Context, name: String? = null): SharedPreferences =
    name?.let { context.getSharedPreferences(it, Context.MODE_PRIVATE) }  ?: context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

internal fun getEncryptedSharedPreferences(context: Context, name: String? = null): SharedPreferences {
    // The master key alias is created in the Android keystore on the first call and reused on
    // later calls.
    val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

    return EncryptedSharedPreferences.create(
        name ?: context.packageName,
        masterKeyAlias,
        context,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
}
