/*
 * Converts fetched contacts into KtcContact entries, saves them as an ArrayList in prefs, and then
 * enables the dialog view model.
 */
package com.zenrifen.dashboard.ui.home

import com.zenrifen.apilayer.repository.custservice.GetContactResponse
import app.ktc.contact.KtcContact

class ContactListCallback(private val activity: NewDashboardActivity): Function1<GetContactResponse, Unit> {
    override fun invoke(response: GetContactResponse) {
        // A null contact list skips both the save and the enable, while an empty list is still
        // saved and still enables.
        response.contact?.map { KtcContact(phoneNumber = it.phoneNumber, productId = it.productIdList, order = it.order) }?.let { ArrayList(it) }?.let {
            activity.prefs.ktcContactList = it
            // postValue lets this run off the main thread, and observers receive the value later.
            activity.dialogViewModel.enabled.postValue(true)
        }
    }
}
