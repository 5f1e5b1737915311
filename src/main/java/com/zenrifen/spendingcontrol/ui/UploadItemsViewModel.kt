/*
 * Keeps the list of uploaded documents as LiveData, starting from an empty list rather than null.
 */
package com.zenrifen.spendingcontrol.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.form.model.UploadedDoc

class UploadItemsViewModel: ViewModel() {

    val items = MutableLiveData<ArrayList<UploadedDoc>>(arrayListOf())
}
