/*
 * Holds three LiveData values, visible and enabled flags plus a CardInfo2 result, for observers to
 * share.
 */
package com.zenrifen.core.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.card.CardInfo2

class DialogViewModel: ViewModel() {
    val visible = MutableLiveData<Boolean>()
    val result = MutableLiveData<CardInfo2>()
    val enabled = MutableLiveData<Boolean>()
}
