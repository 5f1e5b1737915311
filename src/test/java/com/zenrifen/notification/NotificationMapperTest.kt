/*
 * Checks how NotificationMapper.transformNotificationModel sorts a flat message list into inbox
 * pages. Six messages that differ only in category and send time go in; the test reads back the
 * page order, each page's messages in order, and the date and section name the mapper writes onto
 * each message.
 */
package com.zenrifen.notification

import com.zenrifen.apilayer.repository.pushnoti.NotificationMessages
import com.zenrifen.notification.mapper.NotificationMapper
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules the inbox pages rest on: which page a message goes to, its order and its day. */
class NotificationMapperTest {

    /**
     * Only the id, category and send time vary; the id also builds the text fields, and isRead is
     * "N" throughout.
     */
    private fun message(id: String, category: String?, sent: String) = NotificationMessages(
        content = "c$id", customerNotificationId = id, description = "d$id", isRead = "N", killDate = null,
        navigateTo = null, sendDateTime = sent, notificationImageUrl = null, cardImage = null, subject = "s$id",
        type = "INFO", btn = emptyList(), categoryName = category, cardNo = null, amount = null, isVoid = null,
        module = null, campaignCode = null, referenceId = null, promotionId = null, url = null, name = null,
        calendarTitle = null, dueEnd = null, dueStart = null, templateCode = null, expiryDate = null,
        formatQr = null, ref1 = null
    )

    @Test
    fun `messages go to their page newest first and unknown categories to none`() {
        val pages = NotificationMapper.transformNotificationModel(
            listOf(
                message("1", "Spending", "01/03/2024 09:00"),
                message("2", "Privilege", "02/03/2024 09:00"),
                message("3", "Notice", "05/03/2024 09:00"),
                message("4", "Due Date", "03/03/2024 09:00"),
                message("5", "Other", "04/03/2024 09:00"),
                message("6", "Transaction", "04/03/2024 10:00"),
            )
        )
        // Privilege maps to privilege, Notice, Transaction and Spending to transaction, and Due
        // Date to due_date; message 5 ("Other") appears on no page.
        assertEquals(listOf("privilege", "transaction", "due_date"), pages.map { it.menuType })
        assertEquals(listOf("2"), pages[0].notifications.map { it.customerNotificationId })
        // Newest first by send time: 3 (05/03), then 6 (04/03 10:00), then 1 (01/03).
        assertEquals(listOf("3", "6", "1"), pages[1].notifications.map { it.customerNotificationId })
        assertEquals(listOf("4"), pages[2].notifications.map { it.customerNotificationId })
        // The send time is rewritten as ddMMyyyy with the time dropped: "05/03/2024 09:00" becomes
        // "05032024".
        assertEquals("05032024", pages[1].notifications.first().sendDateTime)
        assertEquals("transaction", pages[1].notifications.first().sectionName)
    }
}
