/*
 * Passes the outcome of the block-card call into the view model's result LiveData: a failure
 * becomes Response.Error, and a non-null response becomes Response.Success.
 */
package com.zenrifen.blockcard.ui.block

import com.zenrifen.apilayer.repository.card.BlockCardResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

class BlockCardResultHandler(private val viewModel: BlockCardViewModel) : (Result<Failure, BlockCardResponse>) -> Unit {
    override fun invoke(res: Result<Failure, BlockCardResponse>) {
        // res.result gets an error branch and a data branch; each branch returns its input after
        // posting to the LiveData.
        res.result({ error ->
            viewModel.result.value = Response.Error(error)
            error
        }, { data ->
            if (data != null) {
                viewModel.result.value = Response.Success(data)
            }
            data as FormData
        })
    }
}
