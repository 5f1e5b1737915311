/*
 * Holds one notification's data as 28 nullable, mutable fields with value equality. equals,
 * hashCode and toString each walk the same fields in declaration order, so two instances are equal
 * exactly when every field matches, nulls included.
 */
package app.notification2

/**
 * Any field added here must also go into equals, hashCode and toString so the three stay
 * consistent with each other.
 */
class NotificationInformation {
    /**
     * Every field starts null, so two freshly built instances are equal and have the same hash.
     */
    var content: String? = null
    var customerNotificationId: String? = null
    var description: String? = null
    /**
     * The Boolean fields are nullable, so null, false and true are three distinct values for
     * equality.
     */
    var isRead: Boolean? = null
    var killDate: String? = null
    var navigateTo: String? = null
    var sendDateTime: String? = null
    var subject: String? = null
    var type: String? = null
    var categoryName: String? = null
    var cardNo: String? = null
    var amount: String? = null
    var isVoid: Boolean? = null
    var module: String? = null
    var campaignCode: String? = null
    var referenceId: String? = null
    var promotionId: String? = null
    var url: String? = null
    var name: String? = null
    var calendarTitle: String? = null
    var dueEnd: String? = null
    var dueStart: String? = null
    var templateCode: String? = null
    var expiryDate: String? = null
    var formatQr: String? = null
    var showSelectedBox: Boolean? = null
    var displayAllCheck: Boolean? = null
    var ref1: String? = null

    /**
     * Returns true at once for the same reference and false for null or any other type; the class
     * is final, so the is-check cannot admit a subclass. Fields then compare with ==, which treats
     * two nulls as equal and stops at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationInformation) return false
        if (content != other.content) return false
        if (customerNotificationId != other.customerNotificationId) return false
        if (description != other.description) return false
        if (isRead != other.isRead) return false
        if (killDate != other.killDate) return false
        if (navigateTo != other.navigateTo) return false
        if (sendDateTime != other.sendDateTime) return false
        if (subject != other.subject) return false
        if (type != other.type) return false
        if (categoryName != other.categoryName) return false
        if (cardNo != other.cardNo) return false
        if (amount != other.amount) return false
        if (isVoid != other.isVoid) return false
        if (module != other.module) return false
        if (campaignCode != other.campaignCode) return false
        if (referenceId != other.referenceId) return false
        if (promotionId != other.promotionId) return false
        if (url != other.url) return false
        if (name != other.name) return false
        if (calendarTitle != other.calendarTitle) return false
        if (dueEnd != other.dueEnd) return false
        if (dueStart != other.dueStart) return false
        if (templateCode != other.templateCode) return false
        if (expiryDate != other.expiryDate) return false
        if (formatQr != other.formatQr) return false
        if (showSelectedBox != other.showSelectedBox) return false
        if (displayAllCheck != other.displayAllCheck) return false
        if (ref1 != other.ref1) return false

        return true
    }

    /**
     * Folds the fields in declaration order as result = 31 * result + hash, with null counting as
     * 0 and Int overflow wrapping. With only content = "a" set, the result is 97 multiplied by 31
     * twenty-seven times. Because every field is a var, the hash follows the current values, so a
     * field must not change while the object sits in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        result = 31 * result + (customerNotificationId?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (isRead?.hashCode() ?: 0)
        result = 31 * result + (killDate?.hashCode() ?: 0)
        result = 31 * result + (navigateTo?.hashCode() ?: 0)
        result = 31 * result + (sendDateTime?.hashCode() ?: 0)
        result = 31 * result + (subject?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (categoryName?.hashCode() ?: 0)
        result = 31 * result + (cardNo?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (isVoid?.hashCode() ?: 0)
        result = 31 * result + (module?.hashCode() ?: 0)
        result = 31 * result + (campaignCode?.hashCode() ?: 0)
        result = 31 * result + (referenceId?.hashCode() ?: 0)
        result = 31 * result + (promotionId?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (calendarTitle?.hashCode() ?: 0)
        result = 31 * result + (dueEnd?.hashCode() ?: 0)
        result = 31 * result + (dueStart?.hashCode() ?: 0)
        result = 31 * result + (templateCode?.hashCode() ?: 0)
        result = 31 * result + (expiryDate?.hashCode() ?: 0)
        result = 31 * result + (formatQr?.hashCode() ?: 0)
        result = 31 * result + (showSelectedBox?.hashCode() ?: 0)
        result = 31 * result + (displayAllCheck?.hashCode() ?: 0)
        result = 31 * result + (ref1?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field as name=value in declaration order, with unset fields shown as null.
     */
    override fun toString(): String {
        return "NotificationInformation(content=$content, customerNotificationId=$customerNotificationId, description=$description, isRead=$isRead, killDate=$killDate, navigateTo=$navigateTo, sendDateTime=$sendDateTime, subject=$subject, type=$type, categoryName=$categoryName, cardNo=$cardNo, amount=$amount, isVoid=$isVoid, module=$module, campaignCode=$campaignCode, referenceId=$referenceId, promotionId=$promotionId, url=$url, name=$name, calendarTitle=$calendarTitle, dueEnd=$dueEnd, dueStart=$dueStart, templateCode=$templateCode, expiryDate=$expiryDate, formatQr=$formatQr, showSelectedBox=$showSelectedBox, displayAllCheck=$displayAllCheck, ref1=$ref1)"
    }
}
