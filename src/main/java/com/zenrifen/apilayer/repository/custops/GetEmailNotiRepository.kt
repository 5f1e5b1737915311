/*
 * Reads the email notification setting: the caller's form data is wrapped with the endpoint's form
 * head and sent through requestFormData, yielding a Failure or the response.
 */
package com.zenrifen.apilayer.repository.custops

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class GetEmailNotiRepository(
    private val getEmailNotiApi: GetEmailNotiApi
) : NetworkDataSource() {

    /**
     * Accepts any FormData rather than a dedicated request class.
     */
    fun getEmailNoti(request: FormData)
            : Result<Failure, GetEmailNotiResponse> {
        return requestFormData(
            getEmailNotiApi.getEmailNoti(
                BaseRequestHelper.getBaseData(request, FormHead(GetEmailNotiApi.FORM_HEAD_REQ))
            )
        )
    }

}
