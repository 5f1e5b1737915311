package com.zenrifen.setting.ui.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.custops.GetPushSettingResponse
import com.zenrifen.apilayer.repository.custops.UpdatePushSettingRequest
import com.zenrifen.apilayer.repository.custops.UpdatePushSettingResponse
import com.zenrifen.apilayer.usecase.custops.GetPushSettingUseCase
import com.zenrifen.apilayer.usecase.custops.UpdatePushSettingUseCase
import com.zenrifen.networks.model.Response
import kotlin.Pair

/**
 * SettingNotificationViewModel
 * - 알림/소비/결제일 알림 설정 상태를 LiveData 로 관리
 */
class SettingNotificationViewModel(
    val getPushSettingUseCase: GetPushSettingUseCase,
    val updatePushSettingUseCase: UpdatePushSettingUseCase
) : ViewModel() {

    // 푸시설정
    val getPushSettingResult = MutableLiveData<Response<GetPushSettingResponse>>()
    /**
     * Holds Loading, Failed or Success for the latest update request. SubmitButtonTouchListener
     * sets Loading before each call.
     */
    val updatePushSettingResult = MutableLiveData<Response<UpdatePushSettingResponse>>()
    var pushSetting : GetPushSettingResponse? = null

    /**
     * Working values are changed by the switches. The saved* fields hold the snapshot from the
     * last load or successful update, and updateHasChanges compares the two.
     */
    var noticeOn = false
    var savedNoticeOn = false
    var spendingOn = false
    var savedSpendingOn = false

    /**
     * 0 means the due-date alert is off. A positive value is one more than the dueDateBefore sent
     * on submit.
     */
    var dueDateDays : Int = 0
    var savedDueDateDays : Int = 0

    // 혜택 알림 스위치
    val noticeOnLive = MutableLiveData<Boolean>()

    // 소비 알림 스위치
    val spendingOnLive = MutableLiveData<Boolean>()

    // 결제일 상태 (현재값, 최대값)
    val dueDateLive = MutableLiveData<Pair<Int, Int>>()

    // 변경 사항 존재 여부
    val hasChangesLive = MutableLiveData<Boolean>()

    val permissionCheckResultLiveData = MutableLiveData<Boolean>()


    // 현재 상태 vs 저장 시점 스냅샷 비교 → hasChangesLive 갱신
    fun updateHasChanges() {
        val hasChanges = noticeOn != savedNoticeOn ||
                spendingOn != savedSpendingOn ||
                dueDateDays != savedDueDateDays
        // postValue allows calls from any thread. Observers receive the value later, on the main
        // thread.
        hasChangesLive.postValue(hasChanges)
    }

    fun getPushSetting() {
        getPushSettingResult.value = Response.Loading
        getPushSettingUseCase(Unit) { GetPushSettingResultHandler(this)(it) }
    }

    /**
     * Sends the working switch values. dueDateDays 0 sends "N" with no dueDateBefore; otherwise
     * dueDateBefore is dueDateDays minus one, undoing the plus one applied on load.
     */
    fun updatePushSetting() {
        val request = UpdatePushSettingRequest(
            pushSetting?.customerPushSettingId.orEmpty(),
            if (dueDateDays > 0) "Y" else "N",
            "DUE",
            if (dueDateDays > 0) dueDateDays - 1 else null,
            if (spendingOn) "Y" else "N",
            pushSetting?.noticePointMin,
            if (noticeOn) "Y" else "N",
            pushSetting?.noticePointOn,
            pushSetting?.noticePointMin
        )
        updatePushSettingResult.value = Response.Loading
        updatePushSettingUseCase(request) { UpdatePushSettingResultHandler(this)(it) }
    }

    /**
     * An unknown filterType leaves both switches unchanged, but hasChanges is still recomputed.
     */
    fun onSwitchChanged(filterType: String, isChecked: Boolean) {
        when (filterType) {
            "SWITCH_NOTI_BENEFIT" -> noticeOn = isChecked // 혜택 알림
            "SWITCH_NOTI_TRANSACTION" -> spendingOn = isChecked // 소비 알림
        }
        updateHasChanges()
    }

 }
