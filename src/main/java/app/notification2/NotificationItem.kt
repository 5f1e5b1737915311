package app.notification2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One push message as the inbox shows it, built by NotificationMapper from a server message.
 * sendDateTime holds the day as ddMMyyyy and dateTime the server's own date text; sectionName is
 * the inbox page ("privilege", "transaction" or "due_date") the message was sorted into.
 */
@Parcelize
data class NotificationItem(
    val sendDateTime: String = "",
    val content: String? = null,
    val customerNotificationId: String? = null,
    val description: String? = null,
    val isRead: String? = null,
    val killDate: String? = null,
    val navigateTo: String? = null,
    val dateTime: String? = null,
    val notificationImageUrl: String? = null,
    val cardImage: String? = null,
    val subject: String? = null,
    val type: String? = null,
    val categoryName: String? = null,
    val sectionName: String = "",
    val cardNo: String? = null,
    val amount: Double? = null,
    val isVoid: String? = null,
    val module: String? = null,
    val campaignCode: String? = null,
    val referenceId: String? = null,
    val promotionId: String? = null,
    val url: String? = null,
    val name: String? = null,
    val calendarTitle: String? = null,
    val dueEnd: String? = null,
    val dueStart: String? = null,
    val templateCode: String? = null,
    val expiryDate: String? = null,
    val formatQr: String? = null,
    val ref1: String? = null,
    var isSelected: Boolean = false,
    var isChecked: Boolean = false,
    var isEditMode: Boolean = false,
) : Parcelable
