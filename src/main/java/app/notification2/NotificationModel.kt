/*
 * Pairs a notification list with its menu type; only editMode can change after construction.
 */
package app.notification2

data class NotificationModel(
    val notifications: List<NotificationItem>,
    val menuType: String,
    var editMode: Boolean = false
)
