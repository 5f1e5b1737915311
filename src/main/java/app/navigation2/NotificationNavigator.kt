/*
 * Single-method contract for starting navigation, given only a Context.
 */
package app.navigation2

import android.content.Context

interface NotificationNavigator {
    fun open(context: Context)
}
