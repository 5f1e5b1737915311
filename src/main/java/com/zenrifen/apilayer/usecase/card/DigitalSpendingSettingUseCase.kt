/*
 * Adapts DigitalSpendingSettingRepository to the UseCase contract, though the repository method it
 * calls is named setDigitalSpending rather than after the class; the Result returns unchanged.
 */
package com.zenrifen.apilayer.usecase.card

import com.zenrifen.apilayer.repository.card.DigitalSpendingSettingRepository
import com.zenrifen.apilayer.repository.card.DigitalSpendingSettingRequest
import com.zenrifen.apilayer.repository.card.DigitalSpendingSettingResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class DigitalSpendingSettingUseCase(
    private val repository: DigitalSpendingSettingRepository,
) : UseCase<DigitalSpendingSettingRequest, DigitalSpendingSettingResponse>() {
    /**
     * The refresh flag is unused, and the request is forwarded as given, with no checks or error
     * mapping before or after the call.
     */
    override suspend fun run(params: DigitalSpendingSettingRequest, refresh: Boolean): Result<Failure, DigitalSpendingSettingResponse> =
        repository.setDigitalSpending(params)
}
