/*
 * A callback on a NotificationInformation value that ignores it and returns Unit.
 */
package com.zenrifen.notification.ui.adapter

import app.notification2.NotificationInformation

internal object NotificationSubMessageAdapterDefault1 : Function1<NotificationInformation, Unit> {

    override fun invoke(it: NotificationInformation) = Unit

}
