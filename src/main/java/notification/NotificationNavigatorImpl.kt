/*
 * Routes to the two notification screens: open starts the settings screen at once, while
 * createIntent only builds the inbox Intent and leaves starting it to the caller.
 */
package notification

import android.content.Context
import android.content.Intent
import app.navigation2.NotificationNavigator
import com.zenrifen.setting.ui.notification.SettingNotificationActivity
import com.zenrifen.core.router.NotificationRouter
import com.zenrifen.notification.ui.NotificationActivity

/** The notification settings. */
class NotificationNavigatorImpl : NotificationNavigator, NotificationRouter {
    override fun open(context: Context) {
        context.startActivity(Intent(context, SettingNotificationActivity::class.java))
    }

    /** The notification inbox. */
    override fun createIntent(context: Context): Intent = Intent(context, NotificationActivity::class.java)
}
