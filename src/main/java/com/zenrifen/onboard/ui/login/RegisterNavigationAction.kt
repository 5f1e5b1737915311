package com.zenrifen.onboard.ui.login

import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.onboard.ui.splash.EntryActivity

/**
 * Clears the session and returns to the entry screen when the user chooses to register again.
 */
internal class RegisterNavigationAction(
    private val customDialog: CustomDialog,
    private val activity: OnboardActivity
) : () -> Unit {
    override fun invoke() {
        // Does nothing when the dialog has no context.
        customDialog.context?.let { context ->
            with(activity) {
                // The session is cleared before navigating, so the entry screen starts without
                // one.
                prefs.sessionId = ""
                prefs.clearAnnouncement()
                val onboardIntent = EntryActivity.createIntent(context, isReRegister = true)
                customDialog.startActivity(onboardIntent)
                // Finishing removes onboarding from the back stack.
                finish()
            }
        }
    }
}
