/*
 * Declares an empty class with no members or behaviour.
 */
package com.zenrifen.onboard.ui.splash

class SplashPlaceholder
