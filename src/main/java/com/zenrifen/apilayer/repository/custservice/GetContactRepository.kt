/*
 * Fetches contact data. GetContactRequest is wrapped by BaseRequestHelper with GetContactApi's
 * form head and posted, and requestFormData resolves the Call into a Failure or a
 * GetContactResponse.
 */
package com.zenrifen.apilayer.repository.custservice

import app.model.slider.KtcFormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class GetContactRepository(private val getContactApi : GetContactApi) : NetworkDataSource() {

    fun getContact(request: GetContactRequest): Result<Failure, GetContactResponse> {
        return requestFormData(getContactApi.getContact(BaseRequestHelper.getBaseData(request, KtcFormHead(GetContactApi.FORM_HEAD_REQ))))
    }
}
