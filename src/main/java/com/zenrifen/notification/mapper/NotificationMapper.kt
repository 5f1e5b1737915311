/*
 * Turns a flat list of notification messages into three sectioned lists for display: privilege,
 * transaction and due date. transformNotificationModel runs buildNotificationItems once per
 * section over the whole response, each time with its own category predicate. It wraps each result
 * in a NotificationModel tagged with the section key. buildNotificationItems filters the messages,
 * sorts them newest first through SendDateComparator and copies each one into a NotificationItem
 * stamped with that section key.
 */
package com.zenrifen.notification.mapper

import com.zenrifen.apilayer.repository.pushnoti.NotificationMessages
import com.zenrifen.core.util.reformatDate
import app.notification2.NotificationItem
import app.notification2.NotificationModel

object NotificationMapper {

    /**
     * Filters before sorting, so only matching items are compared. The sort is stable, so items
     * with equal send dates keep their input order. Returns an empty list when nothing matches.
     */
    fun buildNotificationItems(
        sectionName: String,
        list: List<NotificationMessages>,
        predicate: (NotificationMessages) -> Boolean,
    ): ArrayList<NotificationItem> {
        return list
            .filter(predicate)
            .sortedWith(SendDateComparator())
            .map { item ->
                NotificationItem(
                    sendDateTime = reformatDate(
                        item.sendDateTime,
                        "dd/MM/yyyy HH:mm",
                        "ddMMyyyy",
                        null
                    ) ?: "",
                    content = item.content,
                    customerNotificationId = item.customerNotificationId,
                    description = item.description,
                    isRead = item.isRead,
                    killDate = item.killDate,
                    navigateTo = item.navigateTo,
                    dateTime = item.sendDateTime,
                    notificationImageUrl = item.notificationImageUrl,
                    cardImage = item.cardImage,
                    subject = item.subject,
                    type = item.type,
                    categoryName = item.categoryName,
                    sectionName = sectionName,
                    cardNo = item.cardNo,
                    amount = item.amount,
                    isVoid = item.isVoid,
                    module = item.module,
                    campaignCode = item.campaignCode,
                    referenceId = item.referenceId,
                    promotionId = item.promotionId,
                    url = item.url,
                    name = item.name,
                    calendarTitle = item.calendarTitle,
                    dueEnd = item.dueEnd,
                    dueStart = item.dueStart,
                    templateCode = item.templateCode,
                    expiryDate = item.expiryDate,
                    formatQr = item.formatQr,
                    ref1 = item.ref1,
                    isSelected = false,
                    isChecked = false
                )
            }
            .toCollection(ArrayList())
    }


    /**
     * Always returns exactly three models in the order privilege, transaction, due_date, even when
     * a section is empty. Messages whose category matches none of the five names are dropped.
     * Matching is exact and case-sensitive, so "spending" would not land in transaction.
     */
    fun transformNotificationModel(response: List<NotificationMessages>): ArrayList<NotificationModel> {
        val notifications = ArrayList<NotificationModel>()

        buildNotificationItems("privilege", response) { item ->
            item.categoryName == "Privilege"
        }.let { notifications.add(NotificationModel(it, "privilege")) }

        buildNotificationItems("transaction", response) { item ->
            item.categoryName == "Spending" ||
                    item.categoryName == "Notice" ||
                    item.categoryName == "Transaction"
        }.let { notifications.add(NotificationModel(it, "transaction")) }

        buildNotificationItems("due_date", response) { item ->
            item.categoryName == "Due Date"
        }.let { notifications.add(NotificationModel(it, "due_date")) }

        return notifications
    }

}
