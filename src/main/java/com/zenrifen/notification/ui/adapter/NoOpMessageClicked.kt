/*
 * Click callback that ignores the item, used when no handler is given.
 */
package com.zenrifen.notification.ui.adapter

import app.notification2.NotificationItem

internal object NoOpMessageClicked : (NotificationItem) -> Unit {
    override fun invoke(it: NotificationItem) = Unit
}
