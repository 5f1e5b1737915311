/*
 * Runs the startup gate that comes before the app's first screen: a network check, emulator
 * detection, then either an integrity request (in production with integrity checking on) or a set
 * of root checks. Once the root checks pass, it handles location permission, reads the last known
 * location and asks the server about the app version. The updateRequired result either blocks with
 * an update dialog, moves values left in the RN preferences file into the app preferences, or goes
 * on to the loan database permission and cross-device lookup before opening onboarding. The
 * ViewModels report back only through LiveData observed in observeViewModel. Every failed check
 * ends in a bottom sheet whose only action closes the whole task.
 */
package com.zenrifen.onboard.ui.splash

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBinding
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.gson.Gson
import com.scottyab.rootbeer.RootBeerNative
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.appconfig.CheckAppVersionRequest
import com.zenrifen.apilayer.repository.appconfig.CheckAppVersionResponse
import com.zenrifen.apilayer.repository.custreg.RegisterDeviceIdResponse
import com.zenrifen.apilayer.repository.integrity.CheckIntegrityResponse
import com.zenrifen.core.extension.getAppVersionName
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.core.util.logScreenView
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.networks.CrashlyticsHelper
import com.zenrifen.networks.LogType
import com.zenrifen.networks.model.Response
import com.zenrifen.onboard.ui.common.BaseOnboardActivity
import com.zenrifen.onboard.ui.shortcut.ShortcutViewModel
import databinding.ActivitySplashBinding
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import java.util.NoSuchElementException
import java.util.Scanner
import android.Manifest
import android.util.Log
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.scottyab.rootbeer.RootBeer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lifecycle.observeLiveData
import app.navigation2.CardIntentBuilder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import permission.PermissionUtils.hasPermissions
import permission.PermissionUtils.isGranted as verifyPermissions

class SplashActivity : BaseOnboardActivity<ActivitySplashBinding>() {

    /**
     * Koin's viewModel() creates these lazily, scoped to this activity, and they survive
     * configuration changes; inject() resolves the two helpers lazily from the container.
     */
    val splashViewModel: SplashViewModel by viewModel()
    internal val crossDeviceViewModel: CrossDeviceViewModel by viewModel()
    private val storeViewModel: SecurePrefViewModel by viewModel()
    private val shortcutHandler: ShortcutViewModel by viewModel()
    private val integrityViewModel: IntegrityViewModel by viewModel()
    private val intentFactory: CardIntentBuilder by inject()
    private val injectedService: CrashlyticsHelper by inject()

    /**
     * Lazy, so the location client is only created when refreshLocation first runs.
     */
    private val fusedLocationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(this@SplashActivity)
    }

    /**
     * Name of the preferences file read for migration, resolved from Koin by the "RN_PREF_NAME"
     * qualifier.
     */
    private val rnPrefName: String by inject(named("RN_PREF_NAME"))

    /**
     * Set in onStart and removed in onStop, so at most one remote config listener is registered
     * while the activity is started; null otherwise.
     */
    private var configUpdateRegistration: ConfigUpdateListenerRegistration? = null

    /**
     * Holds the values read by the updateRequired observer; it is cleared after a full migration,
     * so later starts find it empty and skip migration.
     */
    private val rnPrefs: SharedPreferences by lazy {
        this@SplashActivity.getSharedPreferences(rnPrefName, Context.MODE_PRIVATE)
    }

    override fun getViewBinding(): ActivitySplashBinding = ActivitySplashBinding.inflate(layoutInflater)

    /**
     * Returns false when there is no active network or it reports no capabilities. Otherwise
     * Wi-Fi, cellular or ethernet transport counts as online, and the older activeNetworkInfo
     * connected flag catches any other transport.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                connectivityManager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Sends the version name (empty when it can't be read) and the last tutorial shown. The
     * language label is "TH" only when the current language is "TH"; otherwise Locale.ENGLISH
     * gives "en". The answer comes back through appVersionResult.
     */
    private fun checkAppVersion() {
        val appVersionName = getAppVersionName() ?: ""
        val currentTutorial = prefs.lastTutorial.orEmpty()
        val langLabel = if (getCurrentLanguage() == "TH")
                "TH" else Locale.ENGLISH.toLanguageTag()
        val request = CheckAppVersionRequest(appVersionName, currentTutorial)
        splashViewModel.checkAppVersion(this@SplashActivity, request, langLabel)
    }

    /**
     * If the package manager reports the loan database permission denied for this package,
     * onboarding opens without cross-device data. Otherwise the lookup runs when hasPermissions
     * agrees, or the permission is requested with code 1, which onRequestPermissionsResult
     * handles.
     */
    private fun checkPermissions() {
        if (packageManager.checkPermission(
                        "com.reactnativesharingdata.ktc.loan.ACCESS_DATABASE",
                        packageName
                ) == PackageManager.PERMISSION_DENIED
        ) {
            storeDeviceIdAndNavigate(false)
        } else {
            val permissions = arrayOf("com.reactnativesharingdata.ktc.loan.ACCESS_DATABASE")
            if (hasPermissions(this@SplashActivity, *permissions)) {
                fetchLoanCrossDeviceId()
            } else {
                ActivityCompat.requestPermissions(this@SplashActivity, permissions, 1)
            }
        }
    }

    /**
     * A non-empty sessionId means a session already exists, so the lookup is skipped and
     * onboarding opens without the cross-device flag.
     */
    private fun fetchLoanCrossDeviceId() {
        if (!crossDeviceViewModel.preferences.sessionId.isNullOrEmpty()) {
            storeDeviceIdAndNavigate(false)
        } else {
            // This scope is not tied to the activity lifecycle, so the call keeps running if the
            // activity is destroyed first.
            CoroutineScope(Dispatchers.Main).launch {
                getLoanCrossDeviceId()
            }
        }
    }

    /**
     * detect() runs on a new plain thread so it does not block the UI, and the listener receives
     * the result on that background thread.
     */
    private fun detectEmulator() {
        val detector = EmulatorDetector.with(this@SplashActivity)
        detector.packageNames.add("com.bluestacks")
        detector.isDebug = false
        val listener = EmulatorCheckListener(this@SplashActivity)
        Thread { listener.onResult(detector.detect()) }.start()
    }

    override fun observeViewModel() {
        crossDeviceViewModel.registerResult.observeLiveData(this@SplashActivity) { result: Response<RegisterDeviceIdResponse> ->
            if (result !is Response.Loading) {
                if (result is Response.Success) {
                    dismissLoadingView()
                    storeDeviceIdAndNavigate(true)
                } else if (result is Response.Error) {
                    dismissLoadingView()
                    storeDeviceIdAndNavigate(false)
                }
            }
        }
        // Each shortcut menu the ViewModel posts is handed to ShortcutViewModel to install app
        // shortcuts.
        splashViewModel.shortcutMenu.observeLiveData(this@SplashActivity) {
            shortcutHandler.setupShortcut(this@SplashActivity, it)
        }

        // true means migrated values are in place, so the existing-user screen opens with the
        // stored biometric setting. false sends the flow to the loan database permission check
        // instead.
        storeViewModel.decryptState.observeLiveData(this@SplashActivity) {
            if (it) {
                splashViewModel.updateCrashlyticsUser()
                startActivity(
                        intentFactory.navigateToExistingUser(
                                this@SplashActivity,
                                prefs.isBiometricEnabled,
                                false,
                                isFromSplash = true
                        )
                )
            } else {
                checkPermissions()
            }
        }
        splashViewModel.updateRequired.observeLiveData(this@SplashActivity) {
            // Three outcomes: an update is required and the app blocks; old preference values
            // exist and are migrated; or there is nothing to migrate and the permission check
            // follows.
            if (it) showForceUpdateDialog() else if (rnPrefs.all.isNotEmpty()) {
                // Move the values kept by the previous app version into the current preferences
                val securePrefViewModel = storeViewModel
                val pref = rnPrefs
                val decryptState = securePrefViewModel.decryptState
                val userId = SecurePrefViewModel.decryptPref(pref, "USER_ID")
                // USER_ID must parse as UserIdModel JSON. If parsing throws, decryptState turns
                // false, checkPermissions runs, and rnPrefs is left uncleared.
                try {
                    val userModel: UserIdModel = Gson().fromJson(userId, UserIdModel::class.java)
                } catch (e: Exception) {
                    decryptState.postValue(false)
                    return@observeLiveData
                }
                val regAuthToken = SecurePrefViewModel.decryptPref(pref, "REGAUTHTOKEN")
                val bioStatus = SecurePrefViewModel.decryptPref(pref, "BIOSTATUS")
                val customerLocale = SecurePrefViewModel.decryptPref(pref, "CUSTOMER_LOCALE")
                // The device id comes from the auth token when one is stored: its first 36
                // characters if it contains a hyphen, else its first 16. Without a token, the
                // stored CUSTOMER_DEVICE_ID is used.
                val hasToken = !regAuthToken.isNullOrEmpty()
                val appPreferences = securePrefViewModel.appPreferences
                if (hasToken && regAuthToken.contains("", false)) {
                    appPreferences.deviceId = if (regAuthToken.contains("-", false))
                        regAuthToken.substringAfter("", regAuthToken).take(36)
                    else regAuthToken.substringAfter("", regAuthToken).take(16)
                } else {
                    appPreferences.deviceId = SecurePrefViewModel.decryptPref(pref, "CUSTOMER_DEVICE_ID")
                }
                // Only the exact text "true" enables biometrics; any other value, including null,
                // disables them.
                appPreferences.isBiometricEnabled = bioStatus == "true"
                appPreferences.defaultLanguage = customerLocale
                appPreferences.citizenId = ""
                // The iv and both random keys are stored Base64-encoded, so each is decrypted,
                // Base64-decoded and read back as UTF-8 text.
                appPreferences.currentIv = String(
                        SecurePrefViewModel.decodeBase64(SecurePrefViewModel.decryptPref(pref, "iv")),
                        Charsets.UTF_8
                )
                appPreferences.currentRandomKeyA = String(
                        SecurePrefViewModel.decodeBase64(SecurePrefViewModel.decryptPref(pref, "aRandom")),
                        Charsets.UTF_8
                )
                appPreferences.currentRandomKeyB = String(
                        SecurePrefViewModel.decodeBase64(SecurePrefViewModel.decryptPref(pref, "bRandom")),
                        Charsets.UTF_8
                )
                appPreferences.notifyToken = SecurePrefViewModel.decryptPref(pref, "NOTI_TOKEN")
                // Clearing happens only after every value is copied. Posting true then opens the
                // existing-user screen through the decryptState observer.
                pref.edit().clear().apply()
                decryptState.postValue(true)
            } else checkPermissions()
        }
        // A successful response goes to onAppVersionChecked. On error, the onError callback passed
        // to handleResponse returns false and does nothing else here.
        splashViewModel.appVersionResult.observeLiveData(this@SplashActivity) { result: Response<CheckAppVersionResponse> ->
            handleResponse(
                    result,
                    onSuccess = { response -> splashViewModel.onAppVersionChecked(response) },
                    onError = { false })
        }
        // A passed integrity check goes on to the root checks. A failed one shows a blocking
        // sheet.
        integrityViewModel.integrityPassed.observeLiveData(this@SplashActivity) {
            if (it) {
                checkForRoot()
            } else showErrorBottomSheet(
                    title = getString(R.string.play_integrity_detect_title),
                    description = getString(R.string.play_integrity_detect_description),
                    logOutText = getString(R.string.detect_log_out)
            )
        }
        integrityViewModel.integrityResponse.observeLiveData(this@SplashActivity) { result: Response<CheckIntegrityResponse> ->
            handleResponse(
                    result,
                    onSuccess = { response -> integrityViewModel.onIntegrityChecked(response) },
                    onError = { false }
            )
        }
        // This observer and the next two each show a blocking sheet with their own set of strings.
        // Closing any of them ends the task.
        integrityViewModel.homeNavigation.observeLiveData(this@SplashActivity) {
            showErrorBottomSheet(
                    title = getString(R.string.SYSI_001),
                    description = getString(R.string.SYSI_002),
                    logOutText = getString(R.string.SYSI_003)
            )
        }
        integrityViewModel.onboardNavigation.observeLiveData(this@SplashActivity) {
            showErrorBottomSheet(
                    title = getString(R.string.SYSI_004),
                    description = getString(R.string.SYSI_005),
                    logOutText = getString(R.string.SYSI_006)
            )
        }
        integrityViewModel.errorNavigation.observeLiveData(this@SplashActivity) {
            showErrorBottomSheet(
                    title = getString(R.string.SYSI_007),
                    description = getString(R.string.SYSI_008),
                    logOutText = getString(R.string.SYSI_009)
            )
        }
    }

    /**
     * Request code 2 is location: if granted, the location is refreshed first, and either way the
     * version check runs. Code 1 is the loan database permission: if granted, the cross-device
     * lookup runs, otherwise onboarding opens without it. Codes 3 and 4 go to the version check
     * whatever the answer.
     */
    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            2 -> {
                if (verifyPermissions(*grantResults)) {
                    refreshLocation()
                } else checkAppVersion()
            }
            4 -> {
                if (verifyPermissions(*grantResults)) {
                    checkAppVersion()
                } else checkAppVersion()
            }
            1 -> {
                if (verifyPermissions(*grantResults)) {
                    fetchLoanCrossDeviceId()
                } else {
                    storeDeviceIdAndNavigate(false)
                }
            }
            3 -> {
                if (verifyPermissions(*grantResults)) {
                    checkAppVersion()
                } else {
                    checkAppVersion()
                }
            }
        }
    }

    /**
     * onStart runs each time the activity becomes visible, so the checks restart after a return
     * from the background. Offline, a retry sheet is shown instead.
     */
    override fun onStart() {
        super.onStart()
        if (isNetworkAvailable()) {
            detectEmulator()
        } else {
            fetchNoInternet()
        }
        logScreenView(R.string.registration, R.string.registration_landing)

        // Loads the XML defaults, then listens for real-time config updates and activates them as
        // they arrive; listener errors are only logged.
        FirebaseRemoteConfig.getInstance().run {
            setDefaultsAsync(R.xml.remote_config_defaults)
            val refreshSession = object : ConfigUpdateListener {
                override fun onUpdate(configUpdate: ConfigUpdate) {
                    this@run.activate()
                }

                override fun onError(ex: FirebaseRemoteConfigException) {
                    CrashlyticsHelper.setLog(
                            LogType.ERROR,
                            "Remote Config update error ${ex.localizedMessage}"
                    )
                }
            }
            configUpdateRegistration = addOnConfigUpdateListener(refreshSession)
        }
    }

    /**
     * Removing the listener here matches the registration in onStart, so repeated starts never
     * stack listeners.
     */
    override fun onStop() {
        configUpdateRegistration?.remove()
        configUpdateRegistration = null
        super.onStop()
    }

    /**
     * Two separate lastLocation requests run: a failure of one sets the location to null, and a
     * success of the other sets whatever it returns, which may itself be null when nothing is
     * cached. checkAppVersion is called at once without waiting, so the version request can go out
     * before the location is set.
     */
    private fun refreshLocation() {
        fusedLocationClient.lastLocation
            .addOnFailureListener { splashViewModel.setLocation(null) }
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            splashViewModel.setLocation(location)
        }
        fusedLocationClient.flushLocations()
        checkAppVersion()
    }

    /**
     * The retry button checks the network again. Still offline, it opens a new sheet, so the user
     * can retry as often as needed.
     */
    private fun fetchNoInternet() {
        CrashlyticsHelper.setLog(LogType.INFO, "No Internet Connection")
        ErrorBottomSheet(
                icon = R.drawable.ic_no_internet,
                subTitle = getString(R.string.POP_016),
                positiveText = getString(R.string.CDAL_002),
                positiveListener = {
                    if (isNetworkAvailable()) detectEmulator() else fetchNoInternet()
                }).show(supportFragmentManager, "")
    }

    /**
     * Both the dialog's dismiss callback and its positive button call finishAffinity, so no path
     * from this dialog continues into the app.
     */
    internal fun showForceUpdateDialog() {
        val dialog = CustomDialog.newInstance { finishAffinity() }
        dialog.positiveListener = { finishAffinity() }
        dialog.show(supportFragmentManager, "FORCE_UPDATE_DIALOG_TAG")
    }


    /**
     * Every security failure uses this sheet, and its only button closes all activities in the
     * task.
     */
    private fun showErrorBottomSheet(title: String, description: String?, logOutText: String) {
        ErrorBottomSheet(
                icon = R.drawable.ic_shield,
                title = title,
                subTitle = description,
                positiveText = logOutText,
                positiveListener = {
                    finishAffinity()
                }
        ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
    }


    /**
     * The device id is stored on an IO coroutine that is not awaited. Onboarding opens after a
     * fixed 1000 ms delay on the main looper, with EXTRA_CROSS_DEVICE added only when true. This
     * activity is not finished here.
     */
    internal fun storeDeviceIdAndNavigate(isCrossDeviceAvailable: Boolean) {
        splashViewModel.updateCrashlyticsUser()
        CoroutineScope(Dispatchers.IO).launch {
            splashViewModel.storeDeviceId()
        }
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(intentFactory.navigateToOnBoard().also { intent ->
                if (isCrossDeviceAvailable) {
                    intent.putExtra("EXTRA_CROSS_DEVICE", true)
                }
            })
        }, 1000L)
    }

    /**
     * The checks are joined with ||, so the first positive result skips the rest. On any hit a
     * blocking sheet is shown. Otherwise location permission is checked, and a request uses code
     * 2.
     */
    private fun checkForRoot() {
        val detector = RootBeer(this@SplashActivity)
        if (detector.detectRootManagementApps() || detector.detectPotentiallyDangerousApps() ||
                detector.checkForBinary("su") || isBuildPropertyModified() || runShellDetector() ||
                runTagsDetector() || runRootDetector() || runNativeDetector() || detector.checkForBinary("magisk")
        ) {
            val errorTitle = getString(R.string.jailbroken_device_deteced_title)
            val errorDescription = getString(R.string.jailbroken_device_deteced_description)
            val logOutText = getString(R.string.detect_log_out)
            showErrorBottomSheet(errorTitle, errorDescription, logOutText)
            return
        }
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (hasPermissions(this@SplashActivity, *permissions)) {
            refreshLocation()
        } else {
            ActivityCompat.requestPermissions(this@SplashActivity, permissions, 2)
        }
    }

    /**
     * getprop prints lines such as "[ro.debuggable]: [1]". A line counts when it contains a key
     * and that key's value in brackets, so this example is flagged, as is ro.secure with "[0]".
     * Each match is logged, and the loop does not stop early.
     */
    private fun isBuildPropertyModified(): Boolean {
        val propertyDetectorMap = HashMap<String, String>().apply {
            put("ro.debuggable", "1")
            put("ro.secure", "0")
        }

        // The "\\A" delimiter makes the Scanner return the whole output as one token. Empty output
        // makes next() throw NoSuchElementException, which, like an IOException, yields null and a
        // false result.
        val lines = try {
            Runtime.getRuntime().exec("getprop").run {
                try {
                    inputStream?.run {
                        Scanner(this).use { s -> s.useDelimiter("\\A").next().split("\n").dropLastWhile { it.isEmpty() } }
                    }
                } finally {
                    destroy()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
            null
        } ?: return false

        var detected = false
        for (line in lines) {
            for (key in propertyDetectorMap.keys) {
                if (line.contains(key)) {
                    val value = "[" + propertyDetectorMap[key] + "]"
                    if (line.contains(value)) {
                        Log.v(TAG, "$key = $value detected!")
                        detected = true
                    }
                }
            }
        }
        return detected
    }

    // Looks for an "su" binary on the PATH
    private fun runRootDetector(): Boolean {
        // which prints the path of su when it finds one, so any line read means it was found. Any
        // throwable counts as not found, and the process is always destroyed.
        var process: Process? = null
        return try {
            process = Runtime.getRuntime().exec(arrayOf("which", "su"))
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            reader.readLine() != null
        } catch (e: Throwable) {
            false
        } finally {
            process?.destroy()
        }
    }

    private fun runTagsDetector(): Boolean {
        // Build.TAGS containing "test-keys" means the system image was signed with test keys, not
        // release keys.
        val tags = Build.TAGS
        return tags != null && tags.contains("test-keys")
    }

    /**
     * Without the native library this check reports false. Each SU_PATHS entry gets "su" appended,
     * such as "/system/xbin/su", and a count above zero from the native check means root.
     */
    private fun runNativeDetector(): Boolean {
        if (!RootBeerNative().wasNativeLibraryLoaded()) {
            Log.e(TAG, "We could not load the native library to test for root")
            return false
        }
        val paths = SU_PATHS.map { "$it${"su"}" }.toTypedArray()
        val rootBeerNative = RootBeerNative()
        return try {
            rootBeerNative.setLogDebugMessages(true)
            rootBeerNative.checkForRoot(paths) > 0
        } catch (e: UnsatisfiedLinkError) {
            false
        }
    }

    // Checks whether any of the protected system paths is mounted read-write
    private fun runShellDetector(): Boolean {
        // mount output has a layout that depends on the SDK. Up to 23 it is "device mountpoint
        // type options", needing 4 fields. Above 23 it is "device on mountpoint type fstype
        // (options)", needing 6. Lines with fewer fields are logged and skipped.
        val msgs = try {
            Runtime.getRuntime().exec("mount").run {
                try {
                    inputStream?.run {
                        Scanner(this).use { s -> s.useDelimiter("\\A").next().split("\n").dropLastWhile { it.isEmpty() } }
                    }
                } finally {
                    destroy()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
            null
        } ?: return false
        val buggySdk = Build.VERSION.SDK_INT
        var detected = false
        for (line in msgs) {
            val args = line.split(" ").dropLastWhile { it.isEmpty() }
            if ((buggySdk <= 23 && args.size < 4) || (buggySdk > 23 && args.size < 6)) {
                Log.e(TAG, "Error formatting mount line: ".plus(line))
                continue
            }
            // Example above SDK 23: "/dev/block/dm-0 on /system type ext4 (rw,seclabel)" gives
            // mount point "/system" and options "(rw,seclabel)". After the parentheses are
            // stripped, "rw" matches and the line is flagged.
            val mountPoint = if (buggySdk > 23) args[2] else args[1]
            var mountOptions = if (buggySdk > 23) args[5] else args[3]
            for (path in NOT_WRITABLE_PATHS) {
                if (mountPoint.equals(other = path, ignoreCase = true)) {
                    if (Build.VERSION.SDK_INT > 23) {
                        mountOptions = mountOptions.replace(oldValue = "(", newValue = "")
                                .replace(oldValue = ")", newValue = "")
                    }
                    for (option in mountOptions.split(",")) {
                        if (option.equals(other = "rw", ignoreCase = true)) {
                            Log.v(TAG, "$path path is mounted with rw permissions! $line")
                            detected = true
                            // This break only leaves the option loop, so the remaining paths and
                            // lines are still checked.
                            break
                        }
                    }
                }
            }
        }
        return detected
    }

    /** After the emulator check: a stop on an emulator, else the integrity check (production) or the root check. */
    fun onEmulatorChecked(isEmulator: Boolean) {
        if (isEmulator) {
            showErrorBottomSheet(
                    title = getString(R.string.p16_emulator_detected_title),
                    description = getString(R.string.p16_emulator_detected_description),
                    logOutText = getString(R.string.detect_log_out)
            )
        } else if (!isProduction() || !prefs.isCheckAppIntegrity) {
            checkForRoot()
        } else {
            val isPlayServicesReady = GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
            integrityViewModel.startIntegrityRequest(this, isPlayServicesReady)
        }
    }

    /**
     * Constants used by the root checks: the log tag, the directories the native check searches
     * for su, and the paths that must not be mounted writable.
     */
    private companion object {
        const val TAG = "RootDetection"

        /** Where a root "su" binary is looked for (RootBeer's list). */
        val SU_PATHS = arrayOf("/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/",
                "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/",
                "/system/usr/we-need-root/", "/system/xbin/", "/cache/", "/data/", "/dev/")

        /** System paths that are read-only on a device that is not rooted. */
        val NOT_WRITABLE_PATHS = arrayOf("/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc")
    }
}
