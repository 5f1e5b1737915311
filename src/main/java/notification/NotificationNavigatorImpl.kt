package notification

import android.content.Context
import android.content.Intent
import app.navigation2.NotificationNavigator
import com.zenrifen.setting.ui.notification.SettingNotificationActivity

/** The notification settings. */
class NotificationNavigatorImpl : NotificationNavigator {
    override fun open(context: Context) {
        context.startActivity(Intent(context, SettingNotificationActivity::class.java))
    }
}
