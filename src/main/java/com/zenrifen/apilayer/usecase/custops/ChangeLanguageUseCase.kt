/*
 * Changes the customer's language through UseCase by passing a ChangeLanguageRequest to
 * ChangeLanguageRepository and returning the Result it produces.
 */
package com.zenrifen.apilayer.usecase.custops

import com.zenrifen.apilayer.repository.custops.ChangeLanguageRepository
import com.zenrifen.apilayer.repository.custops.ChangeLanguageRequest
import com.zenrifen.apilayer.repository.custops.ChangeLanguageResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class ChangeLanguageUseCase(
    private val changeLanguageRepository: ChangeLanguageRepository,
) : UseCase<ChangeLanguageRequest, ChangeLanguageResponse>() {
    /**
     * The refresh flag is ignored; changeLanguage runs once per call, and its Failure or
     * ChangeLanguageResponse returns unchanged.
     */
    override suspend fun run(params: ChangeLanguageRequest, refresh: Boolean): Result<Failure, ChangeLanguageResponse> =
        changeLanguageRepository.changeLanguage(params)
}
