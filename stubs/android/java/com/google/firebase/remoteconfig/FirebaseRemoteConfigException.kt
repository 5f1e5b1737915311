// Stand-in for Firebase Remote Config (not served here): the error a listener is told of.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigException(message: String) : Exception(message)
