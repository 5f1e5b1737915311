/*
 * Sends a member transfer as form data: the request goes through encryptUtil.encrypt before it is
 * wrapped with the TransferMemberApi form head, and the response goes through encryptUtil.decrypt
 * before it is returned.
 */
package com.zenrifen.apilayer.repository.point

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.decrypt
import com.zenrifen.core.extension.encrypt
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.model.map
import com.zenrifen.networks.repository.NetworkDataSource

class TransferMemberRepository(
    private val transferMemberApi: TransferMemberApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun transferMember(request: RedeemConfirmRequest): Result<Failure, RedeemConfirmResponse> {
        encryptUtil.encrypt(request)
        return requestFormData(
            transferMemberApi.transferMember(BaseRequestHelper.getBaseData(request, FormHead(TransferMemberApi.FORM_HEAD_REQ)))
        ).map {
            encryptUtil.decrypt(it)
            // Returns the same response instance that decrypt was called on; decrypt's own return
            // value is not used.
            it
        }
    }
}
