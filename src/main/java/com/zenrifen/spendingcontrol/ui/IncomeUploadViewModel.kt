/*
 * Holds the state for uploading income documents and assembling the final submission. Construction
 * stamps a reference id, and setCustomerInfo fills in the profile, the form details and the
 * account status. getAllFiles merges the two file lists with existing files first, and canSubmit
 * decides whether the flow may continue. submitUploadRequest then posts a DocumentBundle built
 * from all of these. Single uploads go through handleOnNextClicked, whose result handler receives
 * both this view model and the request.
 */
package com.zenrifen.spendingcontrol.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.card.CardInfo2
import com.zenrifen.apilayer.repository.customer.IncomeMultipartRequest
import com.zenrifen.apilayer.usecase.customer.IncomeUploadFileUseCase
import com.zenrifen.core.util.DateUtils
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.networks.model.Response
import app.form.model.DocumentBundle
import app.form.model.DocumentConfirmModel
import app.form.model.IncomeFormDetails
import app.form.model.UpLoadStatus
import app.form.model.UploadedDoc
import app.spending.model.PermanentSpendingAppStatus

class IncomeUploadViewModel(
    val incomeUploadFileUseCase: IncomeUploadFileUseCase
) : ViewModel() {

    val referenceId = MutableLiveData<String?>()

    val userProfile = MutableLiveData<CardInfo2?>(null)
    val customerDetails = MutableLiveData<IncomeFormDetails?>(null)
    val accountInfo = MutableLiveData<PermanentSpendingAppStatus?>(null)

    val incomeFiles = MutableLiveData<ArrayList<UploadedDoc>?>(null)
    val existingFiles = MutableLiveData<ArrayList<UploadedDoc>?>(null)

    val isUploading = MutableLiveData<Boolean>(false)
    val uploadResponse = MutableLiveData<Response<UpLoadStatus>?>()

    val uploadError = MutableLiveData<String?>()
    val uploadStatus = MutableLiveData<String?>()

    val submitRequest = MutableLiveData<DocumentBundle?>(null)

    init {
        // The id is the fixed prefix followed by the current time to the millisecond as 17 digits.
        // postValue sets it on a later main-thread pass, so referenceId.value read right after
        // construction can still be null.
        referenceId.postValue(
            "MBINCCID" + FormatUtils.formatDate(
                DateUtils.currentDate(),
                "yyyyMMddHHmmssSSS"
            )
        )
    }

    fun getAllFiles(): List<UploadedDoc> {
        // A null list counts as empty, and existing files always come before newly added ones.
        return (existingFiles.value ?: arrayListOf()) + (incomeFiles.value ?: arrayListOf())
    }

    fun buildFileItems(): ArrayList<DocumentConfirmModel> {
        val allFiles = getAllFiles()
        return allFiles.mapTo(arrayListOf()) { doc ->
            DocumentConfirmModel(
                id = doc.id,
                fileName = doc.id
            )
        }
    }

    fun isBusinessOwner(): Boolean {
        val code = customerDetails.value?.organization?.code
        // A null form or a null organization gives false.
        return code == "BUSINESS_OWNER"
    }

    fun canSubmit(): Boolean {
        val hasFiles = !existingFiles.value.isNullOrEmpty()
        val hasIncomeFiles = !incomeFiles.value.isNullOrEmpty()
        // For example, one existing file, no income files and organization code "BUSINESS_OWNER"
        // gives true; with no existing files the result is always false.
        return hasFiles && (hasIncomeFiles || isBusinessOwner())
    }

    fun setCustomerInfo(
        profile: CardInfo2?,
        details: IncomeFormDetails?,
        info: PermanentSpendingAppStatus?
    ) {
        // These use setValue, so they must be called on the main thread, and observers see all
        // three values before the call returns.
        userProfile.value = profile
        customerDetails.value = details
        accountInfo.value = info
    }

    fun submitUploadRequest() {
        // buildFileItems and the LiveData values are read at call time. The last three constructor
        // arguments are always null.
        submitRequest.postValue(
            DocumentBundle(
                userProfile.value,
                customerDetails.value,
                buildFileItems(),
                accountInfo.value,
                referenceId.value,
                null,
                null,
                null
            )
        )
    }

    /** Uploads one document; its outcome comes back through uploadResponse and uploadError/uploadStatus. */
    fun handleOnNextClicked(request: IncomeMultipartRequest) {
        // The busy flag and Loading are set synchronously before the use case starts, so this must
        // run on the main thread.
        isUploading.value = true
        uploadResponse.value = Response.Loading
        incomeUploadFileUseCase(request, false, HandleOnNextClickedResultHandler(this, request))
    }
}
