/*
 * Wraps four custops use cases, for reading and setting email notification and for reading and
 * updating push settings, and publishes each outcome to its own LiveData as a Response. Each call
 * hands its use case a callback whose result splits into a failure branch that posts Error and a
 * success branch that posts Success when the response is non-null. The two email calls post
 * Loading before starting; the push-setting calls do not, so their observers see only Success or
 * Error. emailNotiLiveData also keeps the last email setting fetched with isSaved set. Values are
 * assigned through value, which LiveData allows only on the main thread.
 */
package com.zenrifen.notificationsetting.ui.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.custops.GetEmailNotiRequest
import com.zenrifen.apilayer.repository.custops.GetEmailNotiResponse
import com.zenrifen.apilayer.repository.custops.GetPushSettingResponse
import com.zenrifen.apilayer.repository.custops.SetEmailNotiRequest
import com.zenrifen.apilayer.repository.custops.SetEmailNotiResponse
import com.zenrifen.apilayer.repository.custops.UpdatePushSettingRequest
import com.zenrifen.apilayer.repository.custops.UpdatePushSettingResponse
import com.zenrifen.apilayer.usecase.custops.GetEmailNotiUseCase
import com.zenrifen.apilayer.usecase.custops.GetPushSettingUseCase
import com.zenrifen.apilayer.usecase.custops.SetEmailNotiUseCase
import com.zenrifen.apilayer.usecase.custops.UpdatePushSettingUseCase
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class NotificationSettingViewModel(
    private val getEmailNotiUseCase: GetEmailNotiUseCase,
    private val setEmailNotiUseCase: SetEmailNotiUseCase,
    private val getPushSettingUseCase: GetPushSettingUseCase,
    private val updatePushSettingUseCase: UpdatePushSettingUseCase
) : ViewModel() {

    val getEmailNotiLiveData = MutableLiveData<Response<GetEmailNotiResponse>>()
    val setEmailNotiLiveData = MutableLiveData<Response<SetEmailNotiResponse>>()
    val getPushSettingLiveData = MutableLiveData<Response<GetPushSettingResponse>>()
    val updatePushSettingLiveData = MutableLiveData<Response<UpdatePushSettingResponse>>()
    /**
     * Holds the bare email setting without the Response wrapper; only getEmailNotification writes
     * it, and only when isSaved is true.
     */
    val emailNotiLiveData = MutableLiveData<GetEmailNotiResponse>()

    /**
     * getEmailNotiLiveData goes to Loading and then to Success or Error whatever isSaved is;
     * isSaved only decides whether a successful fetch also replaces emailNotiLiveData.
     */
    fun getEmailNotification(request: GetEmailNotiRequest, isSaved: Boolean) {
        getEmailNotiLiveData.value = Response.Loading
        getEmailNotiUseCase.invoke(request) {
            // The failure is posted to the matching LiveData as Error and then returned
            // unchanged.
            it.result({ failure ->
                getEmailNotiLiveData.value = Response.Error(failure)
                failure
            }) { response ->
                response?.let {
                    getEmailNotiLiveData.value = Response.Success(response)

                    // With isSaved false, a fetch refreshes getEmailNotiLiveData but leaves the
                    // kept setting untouched.
                    if (isSaved) {
                        emailNotiLiveData.value = response
                    }
                }
                // The success lambda returns the response cast to FormData, mirroring the failure
                // lambda, which returns the failure.
                response as FormData
            }
        }
    }

    fun setEmailNotification(request: SetEmailNotiRequest) {
        // Loading is posted first so observers can show progress until the callback posts Success
        // or Error.
        setEmailNotiLiveData.value = Response.Loading
        setEmailNotiUseCase.invoke(request) {
            it.result({ failure ->
                setEmailNotiLiveData.value = Response.Error(failure)
                failure
            }) { response ->
                response?.let {
                    // A null response posts nothing, so setEmailNotiLiveData stays at Loading.
                    setEmailNotiLiveData.value = Response.Success(response)
                }
                response as FormData
            }
        }
    }

    /**
     * Unlike the email calls this posts no Loading, and the use case is invoked with Unit because
     * no request data is passed.
     */
    fun getPushSetting() {
        getPushSettingUseCase.invoke(Unit) {
            it.result({ failure ->
                getPushSettingLiveData.value = Response.Error(failure)
                failure
            }) { response ->
                response?.let { result ->
                    getPushSettingLiveData.value = Response.Success(result)
                }
                response as FormData
            }
        }
    }

    /**
     * Only Error or Success is ever posted to updatePushSettingLiveData; nothing is set while the
     * request is in flight.
     */
    fun updatePushSetting(request: UpdatePushSettingRequest) {
        updatePushSettingUseCase.invoke(request) {
            it.result({ failure ->
                updatePushSettingLiveData.value = Response.Error(failure)
                failure
            }) { response ->
                response?.let { result ->
                    updatePushSettingLiveData.value = Response.Success(result)
                }
                response as FormData
            }
        }
    }
}
