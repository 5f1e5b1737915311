/*
 * Marks the push-setting load as failed by setting getPushSettingResult to Response.Failed, then
 * returns the same Failure unchanged.
 */
package com.zenrifen.setting.ui.notification

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

/**
 * GetPushSettingUseCase 호출
 * - Failure
 */
class GetPushSettingFailureHandler(
    private val viewModel: SettingNotificationViewModel
) : (Failure) -> Failure{
    override fun invoke(error: Failure): Failure {
        // Uses value rather than postValue, so it must run on the main thread.
        viewModel.getPushSettingResult.value = Response.Failed(error)
        return error
    }
}
