/*
 * Turns contact-screen actions into LiveData events. The phone action picks a contact matched to
 * the user's cards and posts its number, and the email action posts a bare Unit signal.
 */
package com.zenrifen.setting.ui.contact.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.custservice.GetContactResponse
import com.zenrifen.core.util.flattenAllItems
import com.zenrifen.networks.model.Response
import org.koin.core.component.KoinComponent
import app.store.AppPreferences
import app.store.CardTypeStore

class MainContactViewModel(
    val cardPref: CardTypeStore,
    val pref: AppPreferences,
) : ViewModel(), KoinComponent {
    val contactListLiveData = MutableLiveData<Response<GetContactResponse>>()
    val phoneLiveData = MutableLiveData<String>()
    val emailLiveData = MutableLiveData<Unit>()

    fun dispatchViewAction(viewAction: String) {
        // Example: cards with productIds A1 and B2; a contact with productId A1,C3 and order 2 and
        // one with B2 and order 1. Both match by case-sensitive containment, and order 1 wins.
        // Cards with a null productId or no match are dropped. A null order counts as 0, so it
        // beats any positive order.
        when (viewAction) {
            "VIEW_CONTACT_PHONE" -> {
                // Contact with the lowest order among those matching the user's cards
                val currentCard =
                    cardPref.getAllCardTypeList()?.flattenAllItems()?.mapNotNull { item ->
                        pref.ktcContactList.filterNotNull().firstOrNull { contact ->
                            contact.productId?.let { id -> item.productId?.let { id.contains(it, ignoreCase = false) } } == true
                        }
                    }?.minByOrNull { it.order ?: 0 }

                // The fixed literal is used when there are no cards or no contact matches;
                // postValue keeps only the last value if several arrive before delivery.
                phoneLiveData.postValue(currentCard?.phoneNumber ?: "+6620000000")
            }

            "VIEW_CONTACT_EMAIL" -> emailLiveData.postValue(Unit)
            "VIEW_CONTACT_CHAT" -> {}
        }
    }

    /**
     * Both wrappers simply feed the matching action string into dispatchViewAction.
     */
    fun openPhoneDialer() = dispatchViewAction("VIEW_CONTACT_PHONE")

    fun openEmailScreen() = dispatchViewAction("VIEW_CONTACT_EMAIL")
}
