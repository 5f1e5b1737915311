/*
 * A callback on a list of strings that does nothing and returns Unit.
 */
package com.zenrifen.notification.ui.adapter

internal object NotificationAdapterDeleteMessagesDefault : Function1<ArrayList<String>, Unit> {

    override fun invoke(it: ArrayList<String>) = Unit

}
