package app.navigation3

import android.content.Context
import android.content.Intent
import app.navigation2.HelpIntentFactory
import kotlinx.coroutines.flow.internal.m_2
import org.koin.core.KoinComponent

class QrPayNavigator : HelpIntentFactory, KoinComponent {

    /**
     * This returns null when the lookup finds nothing, so callers must handle a missing help
     * screen.
     */
    override fun buildHelpIntent(context: Context): Intent? = m_2.q(
        context, "com.zenrifen.qrpay.ui.onboard.OnboardQrPayActivity"
    )
}
