/*
 * Immutable card-selection row; its strings default to empty but still accept null, and checked
 * defaults to false.
 */
package app.notification2

data class NotificationSelectCardModel(
    val checked: Boolean = false,
    val image: String? = "",
    val cardName: String? = "",
    val cardNoDisplay: String? = "",
    val cardNo: String? = "",
    val cardNoMask: String? = ""
)
