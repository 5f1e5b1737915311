/*
 * A callback on a NotificationSelectCardModel that ignores the model and returns Unit.
 */
package com.zenrifen.notification.ui.adapter

import app.notification2.NotificationSelectCardModel

internal object NotificationSelectCardViewHolderDefault2 : Function1<NotificationSelectCardModel, Unit> {

    override fun invoke(it: NotificationSelectCardModel) = Unit

}
