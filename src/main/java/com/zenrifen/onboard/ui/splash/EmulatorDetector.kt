/*
 * A single shared detector answers, on demand, whether the device looks like an emulator. with()
 * creates it once per process from the application context. detect() then runs three checks in
 * order (build fields, known files, installed packages) and stops at the first that says yes.
 * packageNames starts empty, so the package check finds nothing until a caller adds names.
 */
package com.zenrifen.onboard.ui.splash

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import java.io.File

/**
 * Tells whether the app runs on an emulator: from the build fields an emulator image carries, from
 * the files of its virtual devices, and from the emulator apps named in [packageNames].
 */
class EmulatorDetector private constructor(private val context: Context) {

    /** Apps that only an emulator has installed (e.g. "com.bluestacks"). */
    val packageNames = ArrayList<String>()

    /**
     * When set, detect() writes its answer to logcat under the tag EmulatorDetector.
     */
    var isDebug = false

    fun detect(): Boolean {
        // || short-circuits, so the file and package lookups run only when the build check finds
        // nothing.
        val result = byBuild() || byFiles() || byPackages()
        if (isDebug) Log.d("EmulatorDetector", "emulator: $result")
        return result
    }

    /**
     * One match is enough. BOARD and BOOTLOADER are lowercased so any casing of nox matches, while
     * the other checks are case-sensitive. A generic BRAND counts only together with a generic
     * DEVICE.
     */
    private fun byBuild(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") ||
            Build.FINGERPRINT.contains("emulator") || Build.MODEL.contains("google_sdk") ||
            Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") ||
            Build.MANUFACTURER.contains("Genymotion") || Build.HARDWARE.contains("goldfish") ||
            Build.HARDWARE.contains("ranchu") || Build.HARDWARE.contains("vbox86") ||
            Build.PRODUCT.contains("sdk") || Build.PRODUCT.contains("vbox86p") ||
            Build.BOARD.lowercase().contains("nox") || Build.BOOTLOADER.lowercase().contains("nox") ||
            (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))

    private fun byFiles(): Boolean = EMULATOR_FILES.any { File(it).exists() }

    @SuppressLint("QueryPermissionsNeeded")
    private fun byPackages(): Boolean = packageNames.any { name ->
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, so
            // reaching the next line means it is.
            context.packageManager.getPackageInfo(name, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    companion object {
        private val EMULATOR_FILES = listOf(
            "/dev/socket/qemud", "/dev/qemu_pipe", "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace", "/system/bin/qemu-props", "/dev/socket/genyd", "/dev/socket/baseband_genyd",
            "/system/bin/nox-prop", "/system/bin/ttVM-prop", "/system/bin/androVM-prop"
        )

        private var instance: EmulatorDetector? = null

        /**
         * Synchronized so two threads calling with() at once cannot build two detectors. Later
         * calls return the first detector whatever context they pass. It keeps the application
         * context, so it does not hold on to an activity.
         */
        @Synchronized
        fun with(context: Context): EmulatorDetector =
            instance ?: EmulatorDetector(context.applicationContext).also { instance = it }
    }
}
