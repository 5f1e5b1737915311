/*
 * Loads message types through UseCase, forwarding a MessageTypeRequest to MessageTypeRepository
 * and passing its Result back unchanged.
 */
package com.zenrifen.apilayer.usecase.custservice

import com.zenrifen.apilayer.repository.custservice.MessageTypeRepository
import com.zenrifen.apilayer.repository.custservice.MessageTypeRequest
import com.zenrifen.apilayer.repository.custservice.MessageTypeResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class MessageTypeUseCase(
    private val messageTypeRepository: MessageTypeRepository,
) : UseCase<MessageTypeRequest, MessageTypeResponse>() {
    /**
     * Each run calls messageType once with the given params, whatever the value of refresh.
     */
    override suspend fun run(params: MessageTypeRequest, refresh: Boolean): Result<Failure, MessageTypeResponse> =
        messageTypeRepository.messageType(params)
}
