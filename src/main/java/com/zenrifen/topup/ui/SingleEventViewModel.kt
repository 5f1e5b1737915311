/*
 * Holds a single-event LiveData of Int for error signals.
 */
package com.zenrifen.topup.ui

import androidx.lifecycle.ViewModel
import com.zenrifen.core.util.SingleEventLiveData

class SingleEventViewModel : ViewModel() {
    private val _showError = SingleEventLiveData<Int>()
}
