/*
 * Blocks a card synchronously by running the request through the encryption extension, wrapping it
 * with BlockCardApi's form head, posting it and turning the call into a Result with the inherited
 * requestFormData.
 */
package com.zenrifen.apilayer.repository.card

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class BlockCardRepository(
    private val blockCardApi: BlockCardApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {
    fun blockCard(request: BlockCardRequest): Result<Failure, BlockCardResponse> {
        // This runs before wrapping, so the posted body reflects the encryption step.
        encryptUtil.encryptRequest(request)
        return blockCardApi.blockCard(BaseRequestHelper.getBaseData(
            request,
            FormHead(BlockCardApi.FORM_HEAD_REQ)
        )).requestFormData()
    }
}
