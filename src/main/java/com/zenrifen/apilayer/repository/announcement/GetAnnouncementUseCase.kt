/*
 * Makes the announcement fetch a UseCase: run hands its request straight to
 * GetAnnouncementRepository and returns that Result unchanged, with no caching here.
 */
package com.zenrifen.apilayer.repository.announcement

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetAnnouncementUseCase(
    private val repository: GetAnnouncementRepository,
) : UseCase<GetAnnouncementRequest, GetAnnouncementResponse>() {
    override suspend fun run(params: GetAnnouncementRequest, refresh: Boolean): Result<Failure, GetAnnouncementResponse> =
        repository.getAnnouncement(params)
}
