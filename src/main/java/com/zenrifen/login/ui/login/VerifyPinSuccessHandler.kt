package com.zenrifen.login.ui.login

import com.zenrifen.apilayer.repository.custops.VerifyPinResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class VerifyPinSuccessHandler(private val viewModel: LoginViewModel) :
    (VerifyPinResponse?) -> FormData {
    override fun invoke(response: VerifyPinResponse?): FormData {
        response?.let {
            // A verified PIN (change status "0000", as LoginActivity reads it) also records PIN as
            // the login method before success is published.
            if (it.changeStatus == "0000") viewModel.prefs.isLoginByPin = true
            viewModel.verifyPinResponse.value = Response.Success(it)
        }
        return response as FormData
    }
}
