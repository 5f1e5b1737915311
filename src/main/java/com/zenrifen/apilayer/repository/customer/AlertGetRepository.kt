/*
 * Fetches alerts for the given group ids. The request is wrapped by BaseRequestHelper with a
 * FormHead carrying the alert get topic id and sent through AlertGetApi. The resulting Call goes
 * to requestFormData, which returns it as a Result of Failure or AlertGetResponse.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class AlertGetRepository(private val alertGetApi: AlertGetApi) : NetworkDataSource() {
    fun getAlert(request: AlertGetRequest): Result<Failure, AlertGetResponse> {
        return requestFormData(
            alertGetApi.getAlert(
                BaseRequestHelper.getBaseData(
                    request,
                    FormHead(AlertGetApi.TOPIC_ID)
                )
            )
        )
    }
}
