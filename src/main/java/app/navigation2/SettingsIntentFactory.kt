/*
 * Builds the settings screen Intent from a Context; the caller starts it.
 */
package app.navigation2

import android.content.Context
import android.content.Intent

interface SettingsIntentFactory {
    fun buildSettingsScreenIntent(context: Context): Intent
}
