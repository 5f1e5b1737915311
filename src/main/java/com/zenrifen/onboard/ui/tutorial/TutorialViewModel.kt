/*
 * Holds the LiveData that the tutorial activity writes and observes, and exposes the query use
 * case that the activity calls directly.
 */
package com.zenrifen.onboard.ui.tutorial

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.appconfig.RecordItem
import com.zenrifen.apilayer.usecase.appconfig.QueryTutorialUseCase
import com.zenrifen.onboard.ui.common.TermsViewModel
import org.koin.core.component.KoinComponent

class TutorialViewModel(val queryTutorialUseCase: QueryTutorialUseCase) : TermsViewModel(), KoinComponent {

    val records = MutableLiveData<List<RecordItem>>()
    val errorMessage = MutableLiveData<String>()
    /**
     * Set to true before the query and back to false when a failure or a non-null response
     * arrives.
     */
    val isLoading = MutableLiveData<Boolean>()

}
