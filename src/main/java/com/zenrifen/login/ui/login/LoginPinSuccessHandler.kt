package com.zenrifen.login.ui.login

import com.zenrifen.apilayer.repository.custlogin.LoginPinResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class LoginPinSuccessHandler(private val viewModel: LoginViewModel) :
    (LoginPinResponse?) -> FormData {
    override fun invoke(response: LoginPinResponse?): FormData {
        response?.let {
            // Sets isLoginByPin before publishing, so observers of the success already see PIN login
            // recorded; only a login status LoginActivity takes as logged in ("0000") records it.
            if (it.loginStatus == "0000") viewModel.prefs.isLoginByPin = true
            viewModel.loginPinResponse.value = Response.Success(it)
        }
        return response as FormData
    }
}
