/*
 * Supplies the home intent as an explicit intent that opens OnboardChangePinActivity, wherever a
 * HomeIntentFactory is expected.
 */
package app.onboard.intent

import android.content.Context
import android.content.Intent
import app.navigation2.HomeIntentFactory
import com.zenrifen.personalinfo.ui.onboard.OnboardChangePinActivity

class OnboardChangePinIntentFactory : HomeIntentFactory{
    override fun buildHomeIntent(context: Context): Intent {
        return Intent(context, OnboardChangePinActivity::class.java)
    }
}
