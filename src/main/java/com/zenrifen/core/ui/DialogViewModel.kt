package com.zenrifen.core.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import card.CardInfo

/**
 * Holds a dialog's visibility, enabled state and resulting CardInfo.
 */
class DialogViewModel: ViewModel() {
    val visible = MutableLiveData<Boolean>()
    val result = MutableLiveData<CardInfo>()
    val enabled = MutableLiveData<Boolean>()
}
