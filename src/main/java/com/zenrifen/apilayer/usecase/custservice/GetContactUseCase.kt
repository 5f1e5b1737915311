/*
 * Fetches contact data through UseCase by delegating a GetContactRequest to GetContactRepository
 * and returning its Result as is.
 */
package com.zenrifen.apilayer.usecase.custservice

import com.zenrifen.apilayer.repository.custservice.GetContactRepository
import com.zenrifen.apilayer.repository.custservice.GetContactRequest
import com.zenrifen.apilayer.repository.custservice.GetContactResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetContactUseCase(
    private val getContactRepository: GetContactRepository,
) : UseCase<GetContactRequest, GetContactResponse>() {
    /**
     * refresh is unused, so each run calls getContact and nothing here keeps an earlier answer for
     * reuse.
     */
    override suspend fun run(params: GetContactRequest, refresh: Boolean): Result<Failure, GetContactResponse> =
        getContactRepository.getContact(params)
}
