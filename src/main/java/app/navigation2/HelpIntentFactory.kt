/*
 * Builds, but does not start, the Intent for the help screen.
 */
package app.navigation2

import android.content.Context
import android.content.Intent

interface HelpIntentFactory {
    fun buildHelpIntent(context: Context): Intent
}
