/*
 * Loads transfer categories using the same RedeemCategoryRequest and RedeemCategoryResponse types
 * as the redeem category flow, but routes them through TransferCategoryRepository.transferCategory
 * and returns that Result unchanged.
 */
package com.zenrifen.apilayer.usecase.point

import com.zenrifen.apilayer.repository.point.RedeemCategoryRequest
import com.zenrifen.apilayer.repository.point.RedeemCategoryResponse
import com.zenrifen.apilayer.repository.point.TransferCategoryRepository
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class TransferCategoryUseCase(
    private val repository: TransferCategoryRepository,
) : UseCase<RedeemCategoryRequest, RedeemCategoryResponse>() {
    /**
     * refresh is accepted to match the UseCase override but unused; only params reach
     * transferCategory.
     */
    override suspend fun run(params: RedeemCategoryRequest, refresh: Boolean): Result<Failure, RedeemCategoryResponse> =
        repository.transferCategory(params)
}
