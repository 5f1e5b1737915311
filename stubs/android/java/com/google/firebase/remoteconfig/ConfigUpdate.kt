// Stand-in for Firebase Remote Config (not served here): the keys a config update changed.
package com.google.firebase.remoteconfig

class ConfigUpdate(val updatedKeys: Set<String>)
