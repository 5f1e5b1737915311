/*
 * Adapts QueryTutorialRepository to the UseCase contract, passing each QueryTutorialRequest to
 * queryTutorial and returning its Result, success or Failure, untouched.
 */
package com.zenrifen.apilayer.usecase.appconfig

import com.zenrifen.apilayer.repository.appconfig.QueryTutorialRepository
import com.zenrifen.apilayer.repository.appconfig.QueryTutorialRequest
import com.zenrifen.apilayer.repository.appconfig.QueryTutorialResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class QueryTutorialUseCase(
    private val repository: QueryTutorialRepository,
) : UseCase<QueryTutorialRequest, QueryTutorialResponse>() {
    /**
     * The refresh argument plays no part in the result, and no mapping, retry or error handling
     * happens here.
     */
    override suspend fun run(params: QueryTutorialRequest, refresh: Boolean): Result<Failure, QueryTutorialResponse> =
        repository.queryTutorial(params)
}
