package com.zenrifen.login.ui.login

import com.zenrifen.apilayer.repository.custlogin.LoginBioResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class LoginBioSuccessHandler(private val viewModel: LoginViewModel) :
    (LoginBioResponse?) -> FormData {
    override fun invoke(response: LoginBioResponse?): FormData {
        response?.let {
            // Clears isLoginByPin before publishing, so observers of the success already see
            // biometric login recorded.
            viewModel.prefs.isLoginByPin = false
            viewModel.loginBioResponse.value = Response.Success(it)
        }
        return response as FormData
    }
}
