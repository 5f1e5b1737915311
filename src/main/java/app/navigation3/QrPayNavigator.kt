package app.navigation3

import android.content.Context
import android.content.Intent
import app.navigation2.HelpIntentFactory
import org.koin.core.component.KoinComponent
import com.zenrifen.core.router.QrPayRouter

class QrPayNavigator : HelpIntentFactory, QrPayRouter, KoinComponent {

    /**
     * The QR pay start screen, named by class so this module needs no compile-time link to it.
     */
    override fun buildHelpIntent(context: Context): Intent = Intent().setClassName(
        context, "com.zenrifen.qrpay.ui.onboard.OnboardQrPayActivity"
    )
}
