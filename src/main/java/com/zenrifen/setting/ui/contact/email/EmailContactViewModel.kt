/*
 * Holds the email contact screen's observable state in four public MutableLiveData holders: a
 * loading flag plus wrapped responses for message types, a posted message and email notifications.
 * The preference store and three use cases are injected through the constructor. Whoever runs the
 * requests writes results into these holders, and the screen observes them.
 */
package com.zenrifen.setting.ui.contact.email

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.custops.GetEmailNotiResponse
import com.zenrifen.apilayer.repository.custservice.MessageTypeResponse
import com.zenrifen.apilayer.repository.custservice.PostMessageResponse
import com.zenrifen.apilayer.usecase.custops.GetEmailNotiUseCase
import com.zenrifen.apilayer.usecase.custservice.MessageTypeUseCase
import com.zenrifen.apilayer.usecase.custservice.PostMessageUseCase
import com.zenrifen.networks.model.Response
import org.koin.core.component.KoinComponent
import app.store.AppPreferences

class EmailContactViewModel(
    val prefs: AppPreferences,
    val messageTypeUseCase: MessageTypeUseCase,
    val postMessageUseCase: PostMessageUseCase,
    val getEmailNotiUseCase: GetEmailNotiUseCase,
) : ViewModel(), KoinComponent {
    val loadingLiveData = MutableLiveData<Boolean>()
    val messageTypeLiveData = MutableLiveData<Response<MessageTypeResponse>>()
    val postMessageLiveData = MutableLiveData<Response<PostMessageResponse>>()
    val emailNotiLiveData = MutableLiveData<Response<GetEmailNotiResponse>>()
}
