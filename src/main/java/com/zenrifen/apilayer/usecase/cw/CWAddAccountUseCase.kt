/*
 * Adds an account through UseCase by delegating a CWAddAccountRequest to CWAddAccountRepository
 * and returning its Result unchanged.
 */
package com.zenrifen.apilayer.usecase.cw

import com.zenrifen.apilayer.repository.cw.CWAddAccountRepository
import com.zenrifen.apilayer.repository.cw.CWAddAccountRequest
import com.zenrifen.apilayer.repository.cw.CWAddAccountResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CWAddAccountUseCase(
    private val cwAddAccountRepository: CWAddAccountRepository,
) : UseCase<CWAddAccountRequest, CWAddAccountResponse>() {
    /**
     * refresh has no effect; each run makes a single addAccount call and returns its Failure or
     * CWAddAccountResponse.
     */
    override suspend fun run(params: CWAddAccountRequest, refresh: Boolean): Result<Failure, CWAddAccountResponse> =
        cwAddAccountRepository.addAccount(params)
}
