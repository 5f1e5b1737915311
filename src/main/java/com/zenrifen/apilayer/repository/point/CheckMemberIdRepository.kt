/*
 * Sends a CheckMemberIdRequest through CheckMemberIdApi, after BaseRequestHelper wraps it with the
 * checkMemberId form head, and returns requestFormData's Result unchanged.
 */
package com.zenrifen.apilayer.repository.point

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class CheckMemberIdRepository (
    private val checkMemberIdApi: CheckMemberIdApi
) : NetworkDataSource() {

    fun checkMemberId(request: CheckMemberIdRequest): Result<Failure, CheckMemberIdResponse> {
        // The request is wrapped as given, with no encryptRequest before the call and no
        // decryptResponse after it.
        return checkMemberIdApi.checkMemberId(BaseRequestHelper.getBaseData(request, FormHead(CheckMemberIdApi.FORM_HEAD_REQ)))
            .let {
                requestFormData(it)
            }
    }

}
