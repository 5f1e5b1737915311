/*
 * Typed read and write helpers over SharedPreferences. Each setter opens its own editor and writes
 * with apply(), so the change is visible in memory at once and written to disk in the background.
 * Several calls therefore make several separate edits.
 */
package com.selmedor.android.storage.util

import android.content.SharedPreferences

internal fun SharedPreferences.getValue(key: String, defaultValue: String? = null) = getString(key, defaultValue)

internal fun SharedPreferences.getValue(key: String, defaultValue: Int = 0) = getInt(key, defaultValue)

internal fun SharedPreferences.getValue(key: String, defaultValue: Long = 0L) = getLong(key, defaultValue)

internal fun SharedPreferences.getValue(key: String, defaultValue: Float = 0F) = getFloat(key, defaultValue)

internal fun SharedPreferences.getValue(key: String, defaultValue: Boolean = false) = getBoolean(key, defaultValue)

internal fun SharedPreferences.setValue(key: String, value: String) = edit().putString(key, value).apply()

internal fun SharedPreferences.setValue(key: String, value: Int) = edit().putInt(key, value).apply()

internal fun SharedPreferences.setValue(key: String, value: Long) = edit().putLong(key, value).apply()

internal fun SharedPreferences.setValue(key: String, value: Float) = edit().putFloat(key, value).apply()

internal fun SharedPreferences.setValue(key: String, value: Boolean) = edit().putBoolean(key, value).apply()

/**
 * Untyped setter that hands the value to the Editor overload below, which picks the put method
 * from the runtime type.
 */
internal fun SharedPreferences.setValue(key: String, value: Any) {
    edit().setValue(key, value).apply()
}

/**
 * Returns the editor so calls can be chained. A value of any other type, such as a Double, is
 * skipped without error and the editor comes back unchanged.
 */
internal fun SharedPreferences.Editor.setValue(key: String, value: Any): SharedPreferences.Editor {
    return when (value) {
        is Long -> putLong(key, value)
        is Int -> putInt(key, value)
        is Float -> putFloat(key, value)
        is Boolean -> putBoolean(key, value)
        is String -> putString(key, value)
        else -> this
    }
}

/**
 * Opens a fresh editor and commits it synchronously, returning whether the write succeeded. Edits
 * made through the setters above were already applied by their own editors.
 */
internal fun SharedPreferences.commit() = edit().commit()

/**
 * Removal also goes through apply(), so it is asynchronous on disk.
 */
internal fun SharedPreferences.remove(key: String) = edit().remove(key).apply()
