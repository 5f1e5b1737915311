/*
 * Posts a message through UseCase by handing a PostMessageRequest to PostMessageRepository and
 * returning the Result it produces.
 */
package com.zenrifen.apilayer.usecase.custservice

import com.zenrifen.apilayer.repository.custservice.PostMessageRepository
import com.zenrifen.apilayer.repository.custservice.PostMessageRequest
import com.zenrifen.apilayer.repository.custservice.PostMessageResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class PostMessageUseCase(
    private val postMessageRepository: PostMessageRepository,
) : UseCase<PostMessageRequest, PostMessageResponse>() {
    /**
     * refresh is ignored, so running the use case twice posts through the repository twice.
     */
    override suspend fun run(params: PostMessageRequest, refresh: Boolean): Result<Failure, PostMessageResponse> =
        postMessageRepository.postMessage(params)
}
