/*
 * Builds the home screen Intent; starting it is left to the caller.
 */
package app.navigation2

import android.content.Context
import android.content.Intent

interface HomeIntentFactory {
    fun buildHomeIntent(context: Context): Intent
}
