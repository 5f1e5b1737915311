/*
 * Turns a GetCommonListRequest into a Result. It wraps the request in a base body, hands the
 * Retrofit Call to the inherited requestFormData, and applies no encryption in either direction.
 */
package com.zenrifen.apilayer.repository.common

import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import com.zenrifen.networks.model.FormHead
class GetCommonListRepository(private val getCommonListApi: GetCommonListApi) :
    NetworkDataSource() {

    /**
     * The Call from the API method has not been sent yet, and requestFormData is what turns it
     * into a Result.
     */
    fun getCommonList(request: GetCommonListRequest): Result<Failure, GetCommonListResponse> {
        return requestFormData(
            getCommonListApi.getCommonList(
                BaseRequestHelper.getBaseData(
                    request,
                    FormHead(GetCommonListApi.FORM_HEAD_REQ)
                )
            )
        )
    }


}
