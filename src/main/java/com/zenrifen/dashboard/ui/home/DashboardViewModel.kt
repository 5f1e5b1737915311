/*
 * Loads the home dashboard's data through injected use cases and exposes the state of each request
 * as LiveData for the screens. Each public fetch method first posts Loading to its own LiveData.
 * It then hands a request to one use case, along with a callback that posts Error with the failure
 * or Success with a non-null response. The dashboard call goes further. It turns the card types
 * into CardTypeDisplay objects, caches them in cardTypeList, gathers the cards' product IDs and
 * starts an artwork sync whose image URLs are written back into those cached cards.
 */
package com.zenrifen.dashboard.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.card.CardTypeDisplay
import app.store.AppPreferences
import com.zenrifen.apilayer.repository.custlogin.CheckAgreementRequest
import com.zenrifen.apilayer.repository.custlogin.CheckAgreementResponse
import com.zenrifen.apilayer.repository.customer.AlertGetRequest
import com.zenrifen.apilayer.repository.customer.AlertGetResponse
import com.zenrifen.apilayer.repository.custservice.GetContactRequest
import com.zenrifen.apilayer.repository.custservice.GetContactResponse
import com.zenrifen.apilayer.repository.dashboard.CardType
import com.zenrifen.apilayer.repository.dashboard.DashboardRequest
import com.zenrifen.apilayer.repository.dashboard.DashboardResponse
import com.zenrifen.apilayer.repository.pushnoti.GetPushRequest
import com.zenrifen.apilayer.repository.pushnoti.GetPushResponse
import com.zenrifen.apilayer.repository.terms.GetRegistrationTermsRequest
import com.zenrifen.apilayer.repository.terms.GetRegistrationTermsResponse
import com.zenrifen.apilayer.repository.tutorial.GetTutorialRequest
import com.zenrifen.apilayer.repository.tutorial.GetTutorialResponse
import com.zenrifen.apilayer.usecase.card.CardArtworkSyncUseCase
import com.zenrifen.apilayer.usecase.custlogin.CheckAgreementUseCase
import com.zenrifen.apilayer.usecase.customer.AlertGetUseCase
import com.zenrifen.apilayer.usecase.custservice.GetContactUseCase
import com.zenrifen.apilayer.usecase.dashboard.GetDashboardUseCase
import com.zenrifen.apilayer.usecase.pushnoti.GetPushUseCase
import com.zenrifen.apilayer.usecase.terms.GetRegistrationTermsUseCase
import com.zenrifen.apilayer.usecase.tutorial.GetTutorialUseCase
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result
import org.koin.core.component.KoinComponent

/**
 * Keeps no request state beyond the LiveData fields and cardTypeList, and reads the language for
 * the terms and privacy requests from prefs at call time.
 */
class DashboardViewModel(
        private val getDashboardUseCase: GetDashboardUseCase,
        private val cardArtworkSyncUseCase: CardArtworkSyncUseCase,
        private val getTermsUseCase: GetRegistrationTermsUseCase,
        private val checkAgreementUseCase: CheckAgreementUseCase,
        private val getPushNotificationUseCase: GetPushUseCase,
        private val getContactUseCase: GetContactUseCase,
        private val getTutorialUseCase: GetTutorialUseCase,
        private val getAlertUseCase: AlertGetUseCase,
        private val prefs: AppPreferences
) : ViewModel(), KoinComponent {

    /**
     * Each LiveData here tracks one kind of request, moving from Loading to Error or Success.
     * Setting value is only allowed on the main thread, so the use cases must deliver their
     * callbacks there.
     */
    val dashboardResult = MutableLiveData<Response<DashboardResponse>>()
    /**
     * Gets the same CardTypeDisplay objects that cardTypeList holds, so image URLs written later
     * into cardTypeList also show through the value posted here.
     */
    val cardTypesResult = MutableLiveData<ArrayList<CardTypeDisplay>>()
    /**
     * Only signals that the artwork step has finished; Success carries Unit, and the URLs
     * themselves live in cardTypeList.
     */
    val artworkSyncResult = MutableLiveData<Response<Unit>>()
    val termsResult = MutableLiveData<Response<GetRegistrationTermsResponse>>()
    val agreementResult = MutableLiveData<Response<CheckAgreementResponse>>()
    val pushResult = MutableLiveData<Response<GetPushResponse>>()
    val contactResult = MutableLiveData<Response<GetContactResponse>>()
    val tutorialResult = MutableLiveData<Response<GetTutorialResponse>>()
    val alertsResult = MutableLiveData<Response<AlertGetResponse>>()

    /**
     * Cache of the last loaded card types. A successful dashboard load replaces it and the
     * CCSOA04776 server error empties it; any other failure leaves it as it was.
     */
    val cardTypeList = arrayListOf<CardTypeDisplay>()

    /**
     * Returned from the artwork success branch, which has no response object of its own to give
     * back.
     */
    class EmptyFormData : FormData()

    /**
     * Follows the same Loading, Error, Success flow as the callback classes below, written inline,
     * with prefs.defaultLanguage in the request.
     */
    fun getTerms(){
        termsResult.value = Response.Loading
        getTermsUseCase(GetRegistrationTermsRequest(prefs.defaultLanguage), result = { res ->
            res.result({ failure ->
                termsResult.value = Response.Error(failure)
                failure
            }, { response ->
                response?.also {
                    termsResult.value = Response.Success(response)
                }
                response as FormData
            })
        })
    }

    /**
     * Artwork sync is started only from this call's callback, so calling this is the only way
     * image URLs get refreshed.
     */
    fun getDashboardCardType() {
        dashboardResult.value = Response.Loading
        getDashboardUseCase(DashboardRequest(), result = GetDashboardCardTypeCallback(this))
    }

    fun getPushNotification() {
        pushResult.value = Response.Loading
        getPushNotificationUseCase(GetPushRequest(), result = GetPushNotificationCallback(this))
    }

    /**
     * Only the PRIVACY topic is asked for, in the stored language.
     */
    fun getPrivacyPolicy() {
        agreementResult.value = Response.Loading
        checkAgreementUseCase(
            CheckAgreementRequest(prefs.defaultLanguage, null, null, listOf("PRIVACY")),
            result = GetPrivacyPolicyCallback(this)
        )
    }

    /**
     * Sends an empty GetContactRequest; the outcome arrives in contactResult through
     * GetContactCallback.
     */
    fun getKtcContact() {
        contactResult.value = Response.Loading
        getContactUseCase(GetContactRequest(), result = GetContactCallback(this))
    }

    fun getTutorial() {
        tutorialResult.value = Response.Loading
        getTutorialUseCase(GetTutorialRequest(), result = GetTutorialCallback(this))
    }

    /**
     * Asks only for the alert group that the dashboard acts on.
     */
    fun getAlerts() {
        alertsResult.value = Response.Loading
        getAlertUseCase(AlertGetRequest(listOf("ApplyProductCardStatusUpdate")), result = GetAlertsCallback(this))
    }

    /**
     * The dashboard's card types in the form the screens keep them.
     */
    private fun cardTypeDisplays(cardTypes: List<CardType>): ArrayList<CardTypeDisplay> =
        cardTypes.mapTo(ArrayList()) {
            // ArrayList(...) makes a shallow copy of the response's groups, with null groups
            // becoming an empty list, so each display gets its own list holding the same group
            // objects.
            CardTypeDisplay(it.code, ArrayList(it.groups.orEmpty()), it.listBalanceLabel, it.name,
                it.sum1, it.sum1Label, it.sum2, it.sum2Label)
        }

    /**
     * Handles the dashboard result and chains the artwork sync. It holds the ViewModel so it can
     * reach the private use case, the helper and the cache.
     */
    private class GetDashboardCardTypeCallback(private val viewModel: DashboardViewModel) : (Result<Failure, DashboardResponse?>) -> Unit {
        override fun invoke(res: Result<Failure, DashboardResponse?>) {
            res.result({ failure ->
                viewModel.dashboardResult.value = Response.Error(failure)
                // Only a ServerError exposes formData here; any other Failure yields a null code
                // and skips the clearing below.
                val retMsgCode = (failure as? Failure.ServerError)?.formData?.retMsgCode
                // For this one code, observers get an empty card list and the cache is emptied.
                // For every other failure, the cards shown before stay in place.
                if(retMsgCode == "CCSOA04776"){
                    viewModel.cardTypesResult.value = viewModel.cardTypeDisplays(emptyList())
                    viewModel.cardTypeList.clear()
                }
                failure
            }, { response ->
                response?.also {
                    viewModel.dashboardResult.value = Response.Success(response)
                    // Null cardTypes become an empty list, so observers still receive a value
                    // rather than keeping stale cards.
                    val cardTypeData = viewModel.cardTypeDisplays(response.cardTypes ?: emptyList())
                    viewModel.cardTypesResult.value = cardTypeData
                    // Clearing before addAll stops repeated loads from stacking duplicates. The
                    // cache receives the very objects just posted, not copies.
                    viewModel.cardTypeList.clear()
                    viewModel.cardTypeList.addAll(cardTypeData)

                    // Walks every type, group and card. For example, cards with productIds A, 0,
                    // null and A give [A, A]: "0" and null are skipped, and duplicates are kept.
                    val productIds = arrayListOf<String>()
                    response.cardTypes?.forEach { cardType ->
                        cardType.groups?.forEach { group ->
                            group.lists?.forEach { card ->
                                card.productId?.takeIf { it != "0" }?.let { productIds.add(it) }
                            }
                        }
                    }

                    // The sync starts after cardTypesResult has been posted, so screens can show
                    // cards first and learn from artworkSyncResult when URLs are set. On success,
                    // every cached card has its imageUrl reassigned, so a card whose productId is
                    // not a key in the map ends up with null.
                    viewModel.cardArtworkSyncUseCase(productIds) { artworkResult ->
                        artworkResult.result({ failure ->
                            viewModel.artworkSyncResult.value = Response.Error(failure)
                            // On failure, the cached cards keep whatever imageUrl they already
                            // had.
                            failure
                        }, { artworkMap ->
                            // Attach the synced artwork URLs to the cached card types
                            artworkMap?.let { map ->
                                viewModel.cardTypeList.forEach { cardType ->
                                    cardType.group.forEach { group ->
                                        group.lists?.forEach { card ->
                                            card.imageUrl = map[card.productId]?.imgUrl
                                        }
                                    }
                                }
                            }
                            // Success is posted even when the map is null; in that case no
                            // imageUrl is touched.
                            viewModel.artworkSyncResult.value = Response.Success(Unit)
                            EmptyFormData()
                        })
                    }
                }
                response as FormData
            })
        }
    }

    /**
     * Like the other callback classes below, it posts Error with the failure, or Success only when
     * the response is non-null.
     */
    private class GetPushNotificationCallback(private val viewModel: DashboardViewModel) : (Result<Failure, GetPushResponse?>) -> Unit {
        override fun invoke(res: Result<Failure, GetPushResponse?>) {
            res.result({ failure ->
                viewModel.pushResult.value = Response.Error(failure)
                failure
            }, { response ->
                response?.also {
                    viewModel.pushResult.value = Response.Success(response)
                }
                response as FormData
            })
        }
    }

    /**
     * Receives the outcome of the PRIVACY-only check started by getPrivacyPolicy, so
     * agreementResult reflects that topic alone.
     */
    private class GetPrivacyPolicyCallback(private val viewModel: DashboardViewModel) : (Result<Failure, CheckAgreementResponse?>) -> Unit {
        override fun invoke(res: Result<Failure, CheckAgreementResponse?>) {
            res.result({ failure ->
                viewModel.agreementResult.value = Response.Error(failure)
                failure
            }, { response ->
                response?.also {
                    viewModel.agreementResult.value = Response.Success(response)
                }
                response as FormData
            })
        }
    }

    /**
     * Delivers the contact lookup to contactResult; nothing else in the ViewModel is read or
     * changed.
     */
    private class GetContactCallback(private val viewModel: DashboardViewModel) : (Result<Failure, GetContactResponse?>) -> Unit {
        override fun invoke(res: Result<Failure, GetContactResponse?>) {
            res.result({ failure ->
                viewModel.contactResult.value = Response.Error(failure)
                failure
            }, { response ->
                response?.also {
                    viewModel.contactResult.value = Response.Success(response)
                }
                response as FormData
            })
        }
    }

    /**
     * Only tutorialResult changes here, so a tutorial failure does not affect any other LiveData.
     */
    private class GetTutorialCallback(private val viewModel: DashboardViewModel) : (Result<Failure, GetTutorialResponse?>) -> Unit {
        override fun invoke(res: Result<Failure, GetTutorialResponse?>) {
            res.result({ failure ->
                viewModel.tutorialResult.value = Response.Error(failure)
                failure
            }, { response ->
                response?.also {
                    viewModel.tutorialResult.value = Response.Success(response)
                }
                response as FormData
            })
        }
    }

    /**
     * Fills alertsResult with whatever the use case returns for the single alert group requested
     * in getAlerts.
     */
    private class GetAlertsCallback(private val viewModel: DashboardViewModel) : (Result<Failure, AlertGetResponse?>) -> Unit {
        override fun invoke(res: Result<Failure, AlertGetResponse?>) {
            res.result({ failure ->
                viewModel.alertsResult.value = Response.Error(failure)
                failure
            }, { response ->
                response?.also {
                    viewModel.alertsResult.value = Response.Success(response)
                }
                response as FormData
            })
        }
    }
}
