/*
 * Checks stored app-security entries against the apps that have launcher activities and opens
 * AppSecurityActivity for any matches. Blacklist entries ("B") are checked first, and whitelist
 * entries ("W") only when no blacklist entry matched. When nothing matches, the activity finishes
 * at once with result 0. When the whitelist screen opens, this activity waits and passes on its
 * result. The stored list is cleared after both checks have read it.
 */
package com.zenrifen.login.ui.security

import android.content.Intent
import android.os.Bundle
import app.store.AppPreferences
import com.zenrifen.core.base.BaseActivity
import com.zenrifen.core.extension.AppLauncher
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject

class OnboardAppSecurityActivity : BaseActivity() {
    companion object {
        private const val DEFAULT_RESULT_CODE = 0
    }

    private val prefs: AppPreferences by inject(mode = LazyThreadSafetyMode.NONE)
    /**
     * Read from the launching intent and forwarded to AppSecurityActivity, so it knows whether it
     * runs in the registration flow.
     */
    private var isRegister: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isRegister = intent.getBooleanExtra("EXTRA_IS_REGISTER", false)

        val appSecurityList = prefs.appSecurityList.orEmpty()

        if (appSecurityList.isNotEmpty()) {
            val installedPackages =
                AppLauncher.queryLauncherActivities(this).map { it.activityInfo.packageName }

            val launchedBlack = launchAppSecurityIfNeeded("B", installedPackages)

            // Finishes after showing the blacklist screen, or when no whitelist screen is shown
            if (launchedBlack || !launchAppSecurityIfNeeded("W", installedPackages)) {
                setResult(DEFAULT_RESULT_CODE)
                finish()
            }
            // This must come after both launchAppSecurityIfNeeded calls, since each call reads the
            // list from prefs again.
            prefs.clearAppSecurityList()
        } else {
            setResult(DEFAULT_RESULT_CODE)
            finish()
        }
    }

    /**
     * Returns true only if it started AppSecurityActivity. For example, with one "W" entry whose
     * appId is installed, the "B" call returns false and the "W" call returns true.
     */
    private fun launchAppSecurityIfNeeded(
        severity: String,
        installedPackages: List<String>,
    ): Boolean {
        val appSecurityList = prefs.appSecurityList.orEmpty()

        val display =
            appSecurityList
                .filter { it.severity == severity }
                .filter { it.appId in installedPackages }
        if (display.isNotEmpty()) {
            val isBlackList = (severity == "B")
            val intent = Intent(this, AppSecurityActivity::class.java)

            intent.putExtra("EXTRA_IS_BLACK_LIST", isBlackList)
            intent.putParcelableArrayListExtra(
                "EXTRA_APP_SECURITY_LIST",
                ArrayList(display),
            )
            intent.putExtra("EXTRA_IS_REGISTER", isRegister)
            // The request code 1201 is what onActivityResult checks before reporting RESULT_OK.
            startActivityForResult(intent, 1201)
            return true
        }
        return false
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {}

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns RESULT_OK only when the security screen sent it for request 1201. Any other
        // combination, including a cancel, returns result 0.
        if (resultCode == RESULT_OK && requestCode == 1201) {
            setResult(RESULT_OK)
            finish()
        } else {
            setResult(DEFAULT_RESULT_CODE)
            finish()
        }
    }
}
