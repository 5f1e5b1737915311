/*
 * A callback on a NotificationItem that ignores the item and returns Unit.
 */
package com.zenrifen.notification.ui.adapter

import app.notification2.NotificationItem

internal object NotificationAdapterMessageClickedDefault : Function1<NotificationItem, Unit> {

    override fun invoke(it: NotificationItem) = Unit

}
