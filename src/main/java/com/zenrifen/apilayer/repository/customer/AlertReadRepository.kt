/*
 * Marks a group's alerts as read. The request is wrapped by BaseRequestHelper with a FormHead
 * carrying the alert read topic id and sent through AlertReadApi. The resulting Call goes to
 * requestFormData, which returns it as a Result of Failure or AlertReadResponse.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class AlertReadRepository(private val alertReadApi: AlertReadApi) : NetworkDataSource() {
    fun setAlertRead(request: AlertReadRequest): Result<Failure, AlertReadResponse> {
        return requestFormData(
            alertReadApi.setAlertRead(
                BaseRequestHelper.getBaseData(
                    request,
                    FormHead(AlertReadApi.TOPIC_ID)
                )
            )
        )
    }
}
