/*
 * Runs an app integrity check in the background and reports its result and navigation signals to
 * observers through LiveData. startIntegrityRequest picks one of two request routines from its
 * flag and launches it on the IO dispatcher. Each route gets its own exception handler in the
 * coroutine context. onIntegrityChecked turns the server's reply into the boolean held in
 * integrityPassed.
 */
package com.zenrifen.onboard.ui.splash

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenrifen.apilayer.repository.integrity.CheckIntegrityResponse
import com.zenrifen.apilayer.repository.integrity.CheckIntegrityUseCase
import com.zenrifen.networks.model.Response
import com.zenrifen.onboard.ui.common.TermsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IntegrityViewModel(
    internal val hwAppId: String,
    internal val cloudProjectId: String,
    internal val checkIntegrityUseCase: CheckIntegrityUseCase
) : TermsViewModel() {

    val integrityPassed = MutableLiveData<Boolean>()

    val integrityResponse = MutableLiveData<Response<CheckIntegrityResponse>>()

    private val _homeNavigation = MutableLiveData<Unit>()
    val homeNavigation: MutableLiveData<Unit>
        get() = _homeNavigation

    private val _onboardNavigation = MutableLiveData<Unit>()
    val onboardNavigation: MutableLiveData<Unit>
        get() = _onboardNavigation

    private val _errorNavigation = MutableLiveData<Unit>()
    val errorNavigation: MutableLiveData<Unit>
        get() = _errorNavigation

    // Uses Play Integrity when requested, otherwise the Huawei integrity check.
    fun startIntegrityRequest(
        context: Context,
        usePlayIntegrity: Boolean
    ) {
        if (usePlayIntegrity) {
            val handler = SilentErrorHandler()
            // viewModelScope cancels this coroutine when the view model is cleared, so a slow
            // request never outlives the screen's view model.
            viewModelScope.launch(Dispatchers.IO + handler) {
                playIntegrityRequest(
                    context
                )
            }
        } else {
            val handler = NoOpExceptionHandler()
            viewModelScope.launch(Dispatchers.IO + handler) {
                huaweiIntegrityRequest(
                    context
                )
            }
        }
    }

    /** The server's verdict on the integrity token. */
    fun onIntegrityChecked(response: CheckIntegrityResponse?) {
        // A null response and a null isVerify both give false, so a missing verdict counts as a
        // failed check. Setting value rather than posting means this must be called on the main
        // thread.
        integrityPassed.value = response?.isVerify ?: false
    }
}
