/*
 * Orders notification messages by parsed send date, newest first.
 */
package com.zenrifen.notification.mapper

import com.zenrifen.apilayer.repository.pushnoti.NotificationMessages
import com.zenrifen.core.util.parseDateToMillis

class SendDateComparator : Comparator<NotificationMessages> {

    // Newest send date first
    override fun compare(first: NotificationMessages, second: NotificationMessages): Int {
        val dateA = second.sendDateTime?.let { parseDateToMillis(it) }
        val dateB = first.sendDateTime?.let { parseDateToMillis(it) }
        // Arguments are swapped for descending order, and a message with no send date sorts after
        // dated ones.
        return compareValues(dateA, dateB)
    }
}
