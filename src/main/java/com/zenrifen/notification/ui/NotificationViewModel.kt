/*
 * Exposes three push-notification operations, fetch, mark read and delete, each reporting through
 * its own LiveData. Every call first posts Response.Loading, then invokes its use case with a
 * callback. Failures are passed to onFailure with the same LiveData, and a non-null success is
 * posted as Response.Success. A null success response posts nothing, leaving the Loading value in
 * place.
 */
package com.zenrifen.notification.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.pushnoti.DeletePushRequest
import com.zenrifen.apilayer.repository.pushnoti.DeletePushResponse
import com.zenrifen.apilayer.repository.pushnoti.GetPushRequest
import com.zenrifen.apilayer.repository.pushnoti.GetPushResponse
import com.zenrifen.apilayer.repository.pushnoti.NotificationMessages
import com.zenrifen.apilayer.repository.pushnoti.ReadPushRequest
import com.zenrifen.apilayer.repository.pushnoti.ReadPushResponse
import com.zenrifen.apilayer.usecase.pushnoti.DeletePushUseCase
import com.zenrifen.apilayer.usecase.pushnoti.GetPushUseCase
import com.zenrifen.apilayer.usecase.pushnoti.ReadPushUseCase
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class NotificationViewModel(
    private val getPushNotificationUseCase: GetPushUseCase,
    private val readPushNotificationUseCase: ReadPushUseCase,
    private val deletePushNotificationUseCase: DeletePushUseCase
) : ViewModel() {
    /**
     * Values are assigned with setValue, which LiveData only accepts on the main thread, so the
     * use case callbacks must run there.
     */
    val getPushResultLiveData = MutableLiveData<Response<GetPushResponse>>()
    val pushMessagesLiveData = MutableLiveData<List<NotificationMessages>>()
    val readPushResultLiveData = MutableLiveData<Response<ReadPushResponse>>()
    val deletePushResultLiveData = MutableLiveData<Response<DeletePushResponse>>()

    /**
     * With updateHeader true, a successful fetch publishes just the message list to
     * pushMessagesLiveData and gives getPushResultLiveData no success value. Otherwise the full
     * response goes to getPushResultLiveData.
     */
    fun getPushNotification(updateHeader: Boolean = false) {
        // Calling again before an earlier result arrives resets this to Loading, and each response
        // is then posted in the order it arrives.
        getPushResultLiveData.value = Response.Loading
        getPushNotificationUseCase.invoke(GetPushRequest()) { res ->
            res.result(
                onFailure = {
                    it.onFailure(getPushResultLiveData)
                    it
                },
                onSuccess = { successResponse ->
                    successResponse?.let {
                        if (updateHeader) {
                            pushMessagesLiveData.value = it.message
                        } else {
                            getPushResultLiveData.value = Response.Success(it)
                        }
                    }
                    successResponse as FormData
                }
            )
        }
    }

    /**
     * Sends all the given customer notification IDs in one delete request, and the result arrives
     * on deletePushResultLiveData.
     */
    fun deletePushNotification(customerNotificationId: ArrayList<String>) {
        deletePushResultLiveData.value = Response.Loading
        deletePushNotificationUseCase.invoke(DeletePushRequest(customerNotificationId)) { res ->
            res.result(
                onFailure = {
                    it.onFailure(deletePushResultLiveData)
                    it
                },
                onSuccess = { successResponse ->
                    successResponse?.let {
                        deletePushResultLiveData.value = Response.Success(it)
                    }
                    successResponse as FormData
                }
            )
        }
    }

    /**
     * Marks the given IDs as read in one request. An empty list is sent as is, since nothing here
     * checks it.
     */
    fun readPushNotification(customerNotificationId: List<String>) {
        readPushResultLiveData.value = Response.Loading
        readPushNotificationUseCase.invoke(ReadPushRequest(customerNotificationId)) { res ->
            res.result(
                onFailure = {
                    it.onFailure(readPushResultLiveData)
                    it
                },
                onSuccess = { successResponse ->
                    successResponse?.let {
                        readPushResultLiveData.value = Response.Success(it)
                    }
                    successResponse as FormData
                }
            )
        }
    }
}
