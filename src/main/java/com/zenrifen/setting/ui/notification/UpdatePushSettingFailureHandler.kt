/*
 * Marks the push-setting update as failed by setting updatePushSettingResult to Response.Failed,
 * then returns the Failure it received, unchanged.
 */
package com.zenrifen.setting.ui.notification

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

/**
 * UpdatePushSettingUseCase 호출
 * - Failure
 */
class UpdatePushSettingFailureHandler(
    private val viewModel: SettingNotificationViewModel
) : (Failure) -> Failure {
    override fun invoke(error: Failure): Failure {
        viewModel.updatePushSettingResult.value = Response.Failed(error)
        return error
    }
}
