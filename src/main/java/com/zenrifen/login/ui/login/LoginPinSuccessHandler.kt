package com.zenrifen.login.ui.login

import com.zenrifen.apilayer.repository.custlogin.LoginPinResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class LoginPinSuccessHandler(private val viewModel: LoginViewModel) :
    (LoginPinResponse?) -> FormData {
    override fun invoke(response: LoginPinResponse?): FormData {
        response?.let {
            // Sets isLoginByPin before publishing, so observers of the success already see PIN login
            // recorded.
            viewModel.prefs.isLoginByPin = true
            viewModel.loginPinResponse.value = Response.Success(it)
        }
        return response as FormData
    }
}
