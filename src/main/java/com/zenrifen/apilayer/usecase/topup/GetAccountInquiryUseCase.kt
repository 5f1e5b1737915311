/*
 * Exposes GetAccountInquiryRepository.getAccountInquiry as a UseCase that turns an
 * AccountInquiryRequest into a Result of Failure or AccountInquiryResponse.
 */
package com.zenrifen.apilayer.usecase.topup

import com.zenrifen.apilayer.repository.topup.AccountInquiryRequest
import com.zenrifen.apilayer.repository.topup.AccountInquiryResponse
import com.zenrifen.apilayer.repository.topup.GetAccountInquiryRepository
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetAccountInquiryUseCase(
    private val repository: GetAccountInquiryRepository,
) : UseCase<AccountInquiryRequest, AccountInquiryResponse>() {
    /**
     * Delegates fully: it makes one call to getAccountInquiry and hands back its Result unmapped.
     */
    override suspend fun run(params: AccountInquiryRequest, refresh: Boolean): Result<Failure, AccountInquiryResponse> =
        repository.getAccountInquiry(params)
}
