/*
 * Holds the state of the income fill/update screen. As soon as it is created it requests the
 * organization and business type lists in one call, and the result goes to
 * DropDownListResultHandler, which receives this view model. The screen and its listeners then
 * read and write the option lists, the selected types and the finished form through the LiveData
 * fields here.
 */
package com.zenrifen.spendingcontrol.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.card.CardInfo2
import com.zenrifen.apilayer.repository.common.GetCommonListRequest
import com.zenrifen.apilayer.repository.common.GetCommonListResponse
import com.zenrifen.apilayer.usecase.common.GetCommonListUseCase
import com.zenrifen.networks.model.Response
import app.form.model.FormBottomSheetModel
import app.form.model.IncomeFormDetails
import app.store.AppPreferences

class FillUpdateIncomeViewModel(
    getCommonListUseCase: GetCommonListUseCase,
    val prefs: AppPreferences
) : ViewModel() {

    companion object {
        /**
         * Both group names go into one GetCommonListRequest, so the two dropdown sources arrive in
         * a single response.
         */
        val dropDownTypes = listOf("ORGANIZATION_TYPE", "BUSINESS_TYPE")
    }

    private val profile = MutableLiveData<CardInfo2?>()
    /**
     * Exposes the profile read-only; writes go through setProfile, which uses postValue and so can
     * be called off the main thread.
     */
    fun getProfile(): LiveData<CardInfo2?> = profile

    fun setProfile(cardInfo: CardInfo2?) {
        profile.postValue(cardInfo)
    }

    var commonList : GetCommonListResponse? = null
    val commonListResponse = MutableLiveData<Response<GetCommonListResponse>>()
    val organizationTypes = MutableLiveData<List<FormBottomSheetModel?>>()
    val businessTypes = MutableLiveData<List<FormBottomSheetModel?>>()
    /**
     * Read by the submit listener when it builds the organization part of the form.
     */
    val selectedOrganizationType = MutableLiveData<FormBottomSheetModel?>()
    val selectedBusinessType = MutableLiveData<FormBottomSheetModel?>()
    /**
     * Filled by the submit listener with the assembled form.
     */
    val fillUpdateDetails = MutableLiveData<IncomeFormDetails?>()

    init {
        // Loading is set before the request starts, so observers see it first. setValue must run
        // on the main thread, so this view model has to be created there.
        commonListResponse.setValue(Response.Loading)
        getCommonListUseCase(
            GetCommonListRequest(
                listGroup = dropDownTypes
            ),
            false,
            DropDownListResultHandler(this)
        )
    }

}
