/*
 * Commits a saved update in SettingNotificationViewModel. It publishes the response as
 * Response.Success, copies the current switch and due-date values into the saved snapshot, and
 * recomputes hasChangesLive.
 */
package com.zenrifen.setting.ui.notification

import com.zenrifen.apilayer.repository.custops.UpdatePushSettingResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

/**
 * UpdatePushSettingUseCase 호출
 * - Result.Success
 */
class UpdatePushSettingSuccessHandler(
    private val viewModel: SettingNotificationViewModel
) : (UpdatePushSettingResponse?) -> FormData{
    override fun invoke(
        result: UpdatePushSettingResponse?
    ): FormData {
        // A null response leaves the snapshot as it was, so pending changes stay flagged.
        result?.let{
            viewModel.updatePushSettingResult.value = Response.Success(result)
            // 현재 노출되는 값 백업
            viewModel.savedNoticeOn = viewModel.noticeOn
            viewModel.savedSpendingOn = viewModel.spendingOn
            viewModel.savedDueDateDays = viewModel.dueDateDays
            // All three pairs now match, so this posts false.
            viewModel.updateHasChanges()
        }
        return result as FormData
    }
}
