/*
 * Read-messages callback that ignores its id list, used as a default.
 */
package com.zenrifen.notification.ui.adapter

internal object NoOpReadMessages : (ArrayList<String>) -> Unit {
    override fun invoke(it: ArrayList<String>) = Unit
}
