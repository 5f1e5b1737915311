/*
 * Sends a LoginBioRequest through LoginBioApi and returns a Result. No field is encrypted here,
 * unlike LoginPinRepository.
 */
package com.zenrifen.apilayer.repository.custlogin

import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import com.zenrifen.networks.model.FormHead
class LoginBioRepository(private val loginBioApi: LoginBioApi) : NetworkDataSource() {

    /**
     * getBaseData combines request with a FormHead of LoginBioApi.FORM_HEAD_REQ, and
     * requestFormData runs the Call.
     */
    fun loginBio(request: LoginBioRequest): Result<Failure, LoginBioResponse> {
        return requestFormData(
            loginBioApi.loginBio(
                BaseRequestHelper.getBaseData(
                    request,
                    FormHead(LoginBioApi.FORM_HEAD_REQ)
                )
            )
        )
    }
}
