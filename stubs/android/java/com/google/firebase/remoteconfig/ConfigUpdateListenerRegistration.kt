// Stand-in for Firebase Remote Config (not served here): removes a listener again.
package com.google.firebase.remoteconfig

fun interface ConfigUpdateListenerRegistration {
    fun remove()
}
