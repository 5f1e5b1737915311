/*
 * Counts unread push messages, shows the count on the notification badge, and hides the badge when
 * nothing is unread.
 */
package com.zenrifen.dashboard.ui.home

import android.view.View
import android.widget.TextView
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.pushnoti.GetPushResponse

class NotificationBadgeCallback(private val activity: NewDashboardActivity) : Function1<GetPushResponse, Unit> {
    override fun invoke(response: GetPushResponse) {
        // A null message list counts as zero.
        val unread = response.message?.count { it.isRead == "N" } ?: 0
        activity.notificationBadge.root.findViewById<TextView>(R.id.tvBadge)!!.apply {
            visibility = if (unread > 0) View.VISIBLE else View.GONE
            // Counts above 99 are capped in the text: 150 shows "99+", while 7 shows "7".
            text = if (unread > 99) "99+" else unread.toString()
        }
    }
}
