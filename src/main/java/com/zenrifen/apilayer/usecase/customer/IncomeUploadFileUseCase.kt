/*
 * Uploads an income file through UseCase, taking an IncomeMultipartRequest and handing it to
 * IncomeUploadFileRepository, whose Result is returned as is.
 */
package com.zenrifen.apilayer.usecase.customer

import com.zenrifen.apilayer.repository.customer.IncomeMultipartRequest
import com.zenrifen.apilayer.repository.customer.IncomeUploadFileRepository
import com.zenrifen.apilayer.repository.customer.IncomeUploadFileResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class IncomeUploadFileUseCase(
    private val repository: IncomeUploadFileRepository,
) : UseCase<IncomeMultipartRequest, IncomeUploadFileResponse>() {
    /**
     * The multipart params pass to onUploadIncomeFile untouched and refresh is not consulted, so
     * each run starts one upload.
     */
    override suspend fun run(params: IncomeMultipartRequest, refresh: Boolean): Result<Failure, IncomeUploadFileResponse> =
        repository.onUploadIncomeFile(params)
}
