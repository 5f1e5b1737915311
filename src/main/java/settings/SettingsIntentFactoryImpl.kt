package settings

import android.content.Context
import android.content.Intent
import app.navigation2.SettingsIntentFactory
import com.zenrifen.setting.ui.loginmethod.ChooseLoginMethodActivity

/** The choice of login method (PIN or biometrics) at the end of a registration. */
class SettingsIntentFactoryImpl : SettingsIntentFactory {
    override fun buildSettingsScreenIntent(context: Context): Intent =
        Intent(context, ChooseLoginMethodActivity::class.java).putExtra("EXTRA_IS_REGISTER_FLOW", true)
}
