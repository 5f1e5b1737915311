/*
 * Builds the Intent the slide menu uses to open login settings, with the menu's activity as
 * context and no extras.
 */
package menu

import android.content.Intent
import app.navigation2.MenuIntentFactory
import com.zenrifen.core.base.BaseSlideMenuActivity
import com.zenrifen.setting.ui.login.MenuLoginSettingActivity

/** The slide menu's login-setting entry. */
class MenuIntentFactoryImpl : MenuIntentFactory {
    override fun buildMenuIntent(activity: BaseSlideMenuActivity): Intent =
        Intent(activity, MenuLoginSettingActivity::class.java)
}
