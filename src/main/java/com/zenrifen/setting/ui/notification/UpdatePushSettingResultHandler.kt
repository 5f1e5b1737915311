/*
 * Receives the outcome of UpdatePushSettingUseCase and hands it to result.result, together with a
 * new UpdatePushSettingFailureHandler and a new UpdatePushSettingSuccessHandler that share one
 * SettingNotificationViewModel.
 */
package com.zenrifen.setting.ui.notification

import com.zenrifen.apilayer.repository.custops.UpdatePushSettingResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

/**
 * UpdatePushSettingUseCase 호출
 */
class UpdatePushSettingResultHandler(
    private val viewModel: SettingNotificationViewModel
) : (Result<Failure, UpdatePushSettingResponse>) -> Unit {
    override fun invoke(
        result: Result<Failure, UpdatePushSettingResponse>
    ) {
        result.result(
            UpdatePushSettingFailureHandler(viewModel),
            UpdatePushSettingSuccessHandler(viewModel)
        )

    }

}
