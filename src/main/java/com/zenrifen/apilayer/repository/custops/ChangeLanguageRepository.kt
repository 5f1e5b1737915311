/*
 * Sends a language change: the request is wrapped with ChangeLanguageApi's form head, and the call
 * runs through the inherited requestFormData, which turns it into either a Failure or the
 * response.
 */
package com.zenrifen.apilayer.repository.custops

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class ChangeLanguageRepository(
    private val changeLanguageApi: ChangeLanguageApi
) : NetworkDataSource(){

    fun changeLanguage(request : ChangeLanguageRequest) : Result<Failure, ChangeLanguageResponse>{
        return requestFormData(changeLanguageApi.changeLanguage(
            BaseRequestHelper.getBaseData(request, FormHead(ChangeLanguageApi.FORM_HEAD_REQ))
        ))
    }
}
