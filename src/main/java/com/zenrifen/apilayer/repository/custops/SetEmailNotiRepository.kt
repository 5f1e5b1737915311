/*
 * Updates the email notification setting by wrapping the request with SetEmailNotiApi's form head
 * and running the call through requestFormData, which returns either a Failure or the response.
 */
package com.zenrifen.apilayer.repository.custops

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class SetEmailNotiRepository(
    private val setEmailNotiApi: SetEmailNotiApi
) : NetworkDataSource() {

    fun setEmailNoti(request: SetEmailNotiRequest)
            : Result<Failure, SetEmailNotiResponse> {
        return requestFormData(
            setEmailNotiApi.setEmailNoti(
                BaseRequestHelper.getBaseData(request, FormHead(SetEmailNotiApi.FORM_HEAD_REQ))
            )
        )
    }

}
