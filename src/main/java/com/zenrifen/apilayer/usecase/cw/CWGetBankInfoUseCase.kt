/*
 * Looks up bank information by passing a CWGetBankInfoRequest to
 * CWGetBankInfoRepository.getBankInfo and returning its Result as it comes, with no mapping or
 * error handling added.
 */
package com.zenrifen.apilayer.usecase.cw

import com.zenrifen.apilayer.repository.cw.CWGetBankInfoRepository
import com.zenrifen.apilayer.repository.cw.CWGetBankInfoRequest
import com.zenrifen.apilayer.repository.cw.CWGetBankInfoResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CWGetBankInfoUseCase(
    private val cwGetBankInfoRepository: CWGetBankInfoRepository,
) : UseCase<CWGetBankInfoRequest, CWGetBankInfoResponse>() {
    /**
     * refresh is part of the UseCase signature but unused here; each call goes to getBankInfo the
     * same way.
     */
    override suspend fun run(params: CWGetBankInfoRequest, refresh: Boolean): Result<Failure, CWGetBankInfoResponse> =
        cwGetBankInfoRepository.getBankInfo(params)
}
