/*
 * Receives the outcome of GetPushSettingUseCase for SettingNotificationViewModel and passes it to
 * a new failure handler and a new success handler, both bound to that view model.
 */
package com.zenrifen.setting.ui.notification

import com.zenrifen.apilayer.repository.custops.GetPushSettingResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

/**
 * GetPushSettingUseCase 호출
 */
class GetPushSettingResultHandler(
    private val viewModel: SettingNotificationViewModel
) : (Result<Failure, GetPushSettingResponse>) -> Unit{
    override fun invoke(
        result: Result<Failure, GetPushSettingResponse>
    ) {

        result.result(
            GetPushSettingFailureHandler(viewModel),
            GetPushSettingSuccessHandler(viewModel)
        )
    }
}
