// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is served by no registry
// here): only the members this app calls. There is no config server, so the values are the in-app
// defaults given to setDefaultsAsync, and no update is ever pushed to the listeners.
package com.google.firebase.remoteconfig

import android.content.Context
import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context?) {

    private val defaults = HashMap<String, String>()
    private val listeners = ArrayList<ConfigUpdateListener>()

    /** Reads a defaults XML (`<defaultsMap><entry><key/><value/></entry>...`). */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = context?.resources?.getXml(resourceId) ?: return Tasks.forResult(null)
        parser.use { readDefaults(it) }
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(values: Map<String, Any>): Task<Void?> {
        values.forEach { (key, value) -> defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    /** Nothing was fetched, so nothing new becomes active: the result is false. */
    fun activate(): Task<Boolean> = Tasks.forResult(false)

    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = defaults[key] ?: ""

    fun getBoolean(key: String): Boolean =
        defaults[key]?.lowercase()?.let { it == "true" || it == "1" || it == "yes" || it == "on" } ?: false

    fun getLong(key: String): Long = defaults[key]?.toLongOrNull() ?: 0L

    fun getDouble(key: String): Double = defaults[key]?.toDoubleOrNull() ?: 0.0

    fun addOnConfigUpdateListener(listener: ConfigUpdateListener): ConfigUpdateListenerRegistration {
        listeners.add(listener)
        return ConfigUpdateListenerRegistration { listeners.remove(listener) }
    }

    private fun readDefaults(parser: XmlResourceParser) {
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text
                    "value" -> value = parser.text
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry" && key != null) {
                        defaults[key] = value ?: ""
                        key = null
                        value = null
                    }
                    tag = null
                }
            }
            event = parser.next()
        }
    }

    companion object {
        private val instances = HashMap<String, FirebaseRemoteConfig>()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig {
            // The app's context: FirebaseApp's when it was started, else the running application's.
            val context = runCatching { FirebaseApp.getInstance().applicationContext }.getOrNull()
                ?: runCatching {
                    Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
                }.getOrNull()
            return getInstance(context)
        }

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): FirebaseRemoteConfig =
            instances.getOrPut("default") { FirebaseRemoteConfig(context?.applicationContext) }
    }
}
