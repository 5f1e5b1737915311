package com.zenrifen.onboard.ui.splash

/**
 * Gets the emulator check's result on the detector's thread and hands it to the splash screen on
 * the main thread.
 */
class EmulatorCheckListener(private val activity: SplashActivity) {
    fun onResult(isEmulator: Boolean) {
        activity.runOnUiThread {
            if (!activity.isFinishing) activity.onEmulatorChecked(isEmulator)
        }
    }
}
