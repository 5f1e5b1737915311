/*
 * Applies a loaded push setting to SettingNotificationViewModel. It stores the response, turns the
 * Y/N flags into booleans and derives the due-date option index. It then copies these into the
 * saved snapshot and posts them to the switch and due-date LiveData.
 */
package com.zenrifen.setting.ui.notification

import com.zenrifen.apilayer.repository.custops.GetPushSettingResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import kotlin.Pair

/**
 * GetPushSettingUseCase 호출
 * - Result.Success
 */
class GetPushSettingSuccessHandler(
    private val viewModel: SettingNotificationViewModel
) : (GetPushSettingResponse?) -> FormData {

    override fun invoke(
        result: GetPushSettingResponse?
    ): FormData {
        // A null response leaves every view model field and LiveData untouched.
        result?.let { result ->
            viewModel.getPushSettingResult.value = Response.Success(result)
            viewModel.pushSetting = result
            result.customerPushSettingId // 푸시설정 id
            // Only an exact "Y" gives true; null or any other text gives false.
            viewModel.noticeOn = if (result.noticeOn == "Y") true else false // 동의 (Y/N)
            viewModel.spendingOn = if (result.spendingOn == "Y") true else false // 소비 알림받음(Y/N)


            var currSettingDueDateIndex = 0 // 결제일 현재값 저장용
            result.dueDateBefore?.let { dueDateBefore -> // 결제일 옵션
                if (result.dueDateOn == "Y") { // 결제일 설정 인덱스 세팅용
                    val optionIndex: Int = dueDateBefore.toInt()
                    // Example: dueDateOn "Y" with dueDateBefore 3 gives index 4, and a value above
                    // 7 falls back to 1. If dueDateOn is not "Y" or dueDateBefore is null, the
                    // index stays 0.
                    currSettingDueDateIndex = if (optionIndex <= 7) optionIndex + 1 else 1
                }
            }
            viewModel.dueDateDays = currSettingDueDateIndex // 상태값

            // 현재 노출되는 값 백업
            viewModel.savedNoticeOn = viewModel.noticeOn
            viewModel.savedSpendingOn = viewModel.spendingOn
            viewModel.savedDueDateDays = viewModel.dueDateDays

            // postValue delivers later on the main thread. In the due-date pair, 7 is the maximum,
            // per the view model's comment.
            viewModel.noticeOnLive.postValue(viewModel.savedNoticeOn)
            viewModel.spendingOnLive.postValue(viewModel.spendingOn)
            viewModel.dueDateLive.postValue(Pair(viewModel.dueDateDays, 7))
        }
        return result as FormData
    }
}
