/*
 * Passes it.result a new failure handler and success handler on each call; both share liveResult
 * and publish to it as Response.Error or Response.Success.
 */
package com.zenrifen.pointtransfer.ui.pointtransfer.category

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.point.MAAIPointResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

class MaaiPointResultHandler(private val liveResult: MutableLiveData<Any?>) :
    (Result<Failure, MAAIPointResponse>) -> Unit {
    override fun invoke(it: Result<Failure, MAAIPointResponse>) {
        it.result(
            MaaiPointFailureHandler(liveResult),
            MaaiPointSuccessHandler(liveResult)
        )
    }
}
