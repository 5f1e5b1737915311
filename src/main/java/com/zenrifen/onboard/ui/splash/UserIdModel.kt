package com.zenrifen.onboard.ui.splash

/**
 * The stored user id of the previous app version (legacy preference USER_ID, a JSON object). The splash
 * screen only checks that it parses before it migrates the legacy preferences.
 */
class UserIdModel
