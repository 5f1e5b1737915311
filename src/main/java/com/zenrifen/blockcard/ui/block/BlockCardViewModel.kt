/*
 * Holds the block-card request state for the screen. blockCard posts Loading and starts the use
 * case, and BlockCardResultHandler later replaces that value with Error or Success.
 */
package com.zenrifen.blockcard.ui.block

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.card.BlockCardRequest
import com.zenrifen.apilayer.repository.card.BlockCardResponse
import com.zenrifen.apilayer.usecase.card.BlockCardUseCase
import com.zenrifen.networks.model.Response

class BlockCardViewModel(blockCardUseCase: BlockCardUseCase) : ViewModel() {
    val useCase = blockCardUseCase
    val result = MutableLiveData<Response<BlockCardResponse>>()

    /** Sends the block (or unblock) request; the answer reaches result through BlockCardResultHandler. */
    fun blockCard(request: BlockCardRequest) {
        // Loading is set before the call, so observers see it before any answer the handler posts.
        result.value = Response.Loading
        useCase(request, result = BlockCardResultHandler(this))
    }
}
