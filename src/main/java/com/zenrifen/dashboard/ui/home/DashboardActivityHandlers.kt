package com.zenrifen.dashboard.ui.home

import app.ktc.contact.KtcContact
import com.zenrifen.apilayer.repository.custservice.GetContactResponse
import com.zenrifen.apilayer.repository.dashboard.DashboardResponse
import com.zenrifen.apilayer.repository.pushnoti.GetPushResponse
import com.zenrifen.networks.model.Response

// The legacy dashboard's (DashboardActivity) handlers of its requests' answers.

/** The customer's card types become the pages of the card pager. */
class SuccessHandler(private val activity: DashboardActivity) : (DashboardResponse) -> Unit {
    override fun invoke(response: DashboardResponse) {
        activity.cardTypeAdapter.items = response.cardTypes.orEmpty()
    }
}

/** Leaves the dashboard's errors to the shared error sheet. */
class ErrorHandler(private val activity: DashboardActivity) : (Response.Error) -> Boolean {
    override fun invoke(error: Response.Error) = false
}

/** The pages follow the view model's card types: emptied only when the server says there are none. */
class FailureHandler(private val activity: DashboardActivity) : (Response.Error) -> Unit {
    override fun invoke(error: Response.Error) {
        if (activity.viewModel.cardTypeList.isEmpty()) activity.cardTypeAdapter.items = emptyList()
    }
}

/** The privacy-policy check: its refusal is shown on the shared error sheet; nothing else to undo. */
class AgreementHandler(private val activity: DashboardActivity) : (Response.Error) -> Unit {
    override fun invoke(error: Response.Error) {}
}

/** Unread messages (isRead "N") go to the launcher badge, the stored count and the toolbar. */
class PushSuccessHandler(private val activity: DashboardActivity) : (GetPushResponse) -> Unit {
    override fun invoke(response: GetPushResponse) {
        val unread = response.message?.count { it.isRead == "N" } ?: 0
        activity.updateUnreadNotificationPreference(unread)
        activity.setNotificationNum(unread)
    }
}

/** A failed inbox count is not shown: the badge keeps its last value. */
class PushErrorHandler(private val activity: DashboardActivity) : (Response.Error) -> Boolean {
    override fun invoke(error: Response.Error) = true
}

class PushFailureHandler(private val activity: DashboardActivity) : (Response.Error) -> Unit {
    override fun invoke(error: Response.Error) {}
}

/** KTC's contact numbers are kept for the contact dialog. */
class ContactSuccessHandler(private val activity: DashboardActivity) : (GetContactResponse) -> Unit {
    override fun invoke(response: GetContactResponse) {
        response.contact?.map { KtcContact(phoneNumber = it.phoneNumber, productId = it.productIdList, order = it.order) }
            ?.let { activity.prefs.ktcContactList = ArrayList(it) }
    }
}

/** A failed contact list is not shown: the stored numbers stay. */
class ContactErrorHandler(private val activity: DashboardActivity) : (Response.Error) -> Boolean {
    override fun invoke(error: Response.Error) = true
}

class ContactFailureHandler(private val activity: DashboardActivity) : (Response.Error) -> Unit {
    override fun invoke(error: Response.Error) {}
}
