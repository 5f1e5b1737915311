/*
 * Shows and saves a customer's notification preferences: spending and due-date push reminders,
 * plus an email log alert switch. Loading is chained. setUpViews requests the push setting, and
 * its success stores pushSetting and then requests the email setting. Only that second response
 * fills the switches, builds the due-date picker and attaches the listeners. Saving is chained the
 * same way: the save button sends the email request, its success sends the push-setting update,
 * and that result shows a dialog that leaves the screen on confirm. Values captured at load are
 * the baseline that updateSaveButtonState compares the switches against.
 */
package com.zenrifen.notificationsetting.ui.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.view.isVisible
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.custops.GetEmailNotiRequest
import com.zenrifen.apilayer.repository.custops.GetEmailNotiResponse
import com.zenrifen.apilayer.repository.custops.GetPushSettingResponse
import com.zenrifen.apilayer.repository.custops.SetEmailNotiRequest
import com.zenrifen.apilayer.repository.custops.UpdatePushSettingRequest
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.core.widget.AlertDialogFragment
import com.zenrifen.core.widget.NumberPickerBottomSheet
import com.zenrifen.networks.model.Failure
import com.zenrifen.notificationsetting.common.BaseNotificationSettingActivity
import com.zenrifen.notificationsetting.ui.email.ConfirmEmailActivity
import databinding.NotificationSettingBinding
import extension.observeResponse
import kotlin.math.abs
import app.navigation2.ShareNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationSettingActivity : BaseNotificationSettingActivity<NotificationSettingBinding>() {
  private val dashboardRouter: ShareNavigator by inject()
  internal val viewModel: NotificationSettingViewModel by viewModel()

  /**
   * Set by the first load response and read again by every later step: the email handler, the save
   * request, the push update and the change check.
   */
  private var pushSetting: GetPushSettingResponse? = null
  internal var emailNotiSetting: GetEmailNotiResponse? = null
  internal var dueDatePicker: NumberPickerBottomSheet? = null

  /**
   * Status code from the email response. It is replaced by "3" after a confirmed email comes back,
   * and it picks the branch in updateEmailViews and in the email switch listener.
   */
  private var emailStatus: String? = null
  internal var email: String? = null

  /**
   * Index into dueDateOptions, not a count taken from the options list. Index 0 is the on-due-date
   * entry and index n means n days.
   */
  private var dueDateBefore = DEFAULT_VALUE
  private var dueDateOptions = arrayListOf<String>()
  /**
   * Baseline for the email switch. It is only set when emailStatus is "2"; otherwise it stays
   * false, so turning the switch on counts as a change.
   */
  private var initialEmailLogAlert = false
  private var spendingOn = false
  private var dueDateOn = false

  override fun getViewBinding() =
    NotificationSettingBinding.inflate(layoutInflater)

  /**
   * Computed once when the activity is constructed; it chooses how the due-date labels are built
   * in both the option list and setDueDate.
   */
  private val isThaiLocale: Boolean = getCurrentLanguage() == "TH"

  // ===============================
  // Lifecycle
  // ===============================
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  /**
   * Starts the load chain; the email setting is requested only after this push setting call
   * succeeds.
   */
  override fun setUpViews() {
    initCustomToolbar(getString(R.string.SET_074), "SIMPLE")
    viewModel.getPushSetting()
  }

  /**
   * Registration order matters less than call order: the email handler reads pushSetting, so it
   * relies on the push response having arrived first.
   */
  override fun observeViewModel() {
    viewModel.getPushSettingLiveData.observeResponse(this) { result ->
      handleResponse(
        result,
        onSuccess = {
          pushSetting = it
          viewModel.getEmailNotification(GetEmailNotiRequest(), false)
        }
      )
    }

    viewModel.getEmailNotiLiveData.observeResponse(this) { result ->
      handleResponse(
        result,
        onSuccess = { response ->

          dismissLoadingView()
          emailNotiSetting = response
          emailStatus = response.emailStatus ?: ""

          dueDateBefore = pushSetting?.dueDateBefore ?: 0
          spendingOn = pushSetting?.spendingOn == "Y"
          dueDateOn = pushSetting?.dueDateOn == "Y"

          if (emailStatus == "2") {
            // The email switch is restored from the server only for status "2"; for any other
            // status it keeps its current state.
            binding.switchEmail.setSwitchState(emailNotiSetting?.emailLogAlert == true)
            initialEmailLogAlert = emailNotiSetting?.emailLogAlert == true
          }

          setEmailText(email = emailNotiSetting?.email)
          setExpiryDateText(emailNotiSetting?.expiryDate)

          binding.switchSpending.setSwitchState(spendingOn)
          binding.switchDueDate.setSwitchState(dueDateOn)
          binding.gNotificationPeriod.isVisible = dueDateOn

          pushSetting?.maxDueDate?.let {
            // A non-numeric maxDueDate becomes 0, which leaves only the on-due-date entry. For
            // example, "3" gives four options at indexes 0 to 3.
            val maxDays = it.toIntOrNull() ?: 0
            dueDateOptions.clear()
            dueDateOptions.add(if (isThaiLocale) "ตรงวันครบกำหนด" else "on due date")
            for (day in 1..maxDays) {
              val option = if (isThaiLocale) {
                // Every "3" character in the resource text is replaced with the day number, so for
                // day 2 the label is the resource with its "3" swapped for "2".
                getString(R.string.SET_097).replace("3", day.toString())
              } else {
                "$day ${getString(R.string.SET_097)}"
              }
              dueDateOptions.add(option)
            }
            // A new picker is built on each email response; it replaces any earlier one and its
            // list holds the same options as dueDateOptions.
            dueDatePicker = NumberPickerBottomSheet().apply {
              arguments = Bundle().apply {
                putParcelable(
                  "VALUE_LIST",
                  NumberPickerBottomSheet.DialogInfo(dueDateOptions)
                )
              }
              // Selecting a value goes back through setDueDate, which updates the label, the
              // stored index and the save button.
              onValueSelected = { setDueDate(it) }
              selectedIndex = dueDateBefore
            }
            // Also runs updateSaveButtonState, so the button starts in the right state. If
            // dueDateBefore is past the last option, dueDateOptions[index] throws.
            setDueDate(dueDateBefore)
          }
          updateEmailViews()

          val dueDateTextTapHandler = binding.tvDueDateBefore
          val touchSlop = ViewConfiguration.get(dueDateTextTapHandler.context).scaledTouchSlop
          var downX = 0f
          var downY = 0f

          dueDateTextTapHandler.filterTouchesWhenObscured = true
          dueDateTextTapHandler.setOnTouchListener { v, event ->
            when (event.action) {
              // Returning false lets the view's own touch handling run, which can set the pressed
              // state checked on release.
              MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                false
              }

              // Once the finger moves beyond the system touch slop on either axis, the move is
              // consumed; smaller moves pass through.
              MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                val dy = event.y - downY
                val horizontalMove = abs(dx)
                val verticalMove = abs(dy)
                when {
                  horizontalMove > touchSlop || verticalMove > touchSlop -> true
                  else -> false
                }
              }

              MotionEvent.ACTION_UP -> {
                // Ignore multi-touch
                if (event.pointerCount > 1) {
                  return@setOnTouchListener true
                }

                // A release on a view that is not pressed is consumed without opening the picker.
                if (!v.isPressed) {
                  return@setOnTouchListener true
                }
                // Ignore touches shorter than the tap timeout
                if (event.eventTime - event.downTime < ViewConfiguration.getTapTimeout()) {
                  return@setOnTouchListener true
                }
                // Opens the picker only after the multi-touch, pressed and tap-timeout checks all
                // pass; the picker opens with the stored dueDateBefore index selected.
                dueDatePicker?.show(supportFragmentManager, "")
                true
              }

              else -> {
                // Any other action, such as cancel, is consumed.
                true
              }
            }
          }

          binding.switchEmail.setSwitch {
            // Status "3" forces the switch back off, so it cannot be turned on. Other statuses
            // update the views, which for status "1" launches email confirmation.
            when (emailStatus) {
              "3" -> {
                binding.switchEmail.setSwitchState(false)
              }

              else -> {
                updateEmailViews()
                updateSaveButtonState()
              }
            }
          }

          binding.switchSpending.setSwitch {
            updateSaveButtonState()
          }

          binding.switchDueDate.setSwitch {
            // The notification period group follows the due-date switch, both at load and whenever
            // it is toggled.
            binding.gNotificationPeriod.isVisible = binding.switchDueDate.getSwitchState()
            updateSaveButtonState()
          }

          val touchTapHandler = binding.btnSave
          val saveTouchSlop = ViewConfiguration.get(touchTapHandler.context).scaledTouchSlop

          var saveDownX = 0f
          var saveDownY = 0f

          touchTapHandler.filterTouchesWhenObscured = true

          touchTapHandler.setOnTouchListener { v, event ->
            when (event.action) {
              // Same gesture filtering as the due-date label: DOWN records the start point, moves
              // past the slop are consumed, and a release must pass the same three checks.
              MotionEvent.ACTION_DOWN -> {
                saveDownX = event.x
                saveDownY = event.y
                false
              }

              MotionEvent.ACTION_MOVE -> {
                val dx = event.x - saveDownX
                val dy = event.y - saveDownY

                val horizontalMove = abs(dx)
                val verticalMove = abs(dy)

                when {
                  horizontalMove > saveTouchSlop || verticalMove > saveTouchSlop -> true
                  else -> false
                }
              }

              MotionEvent.ACTION_UP -> {
                // Ignore multi-touch
                if (event.pointerCount > 1) {
                  return@setOnTouchListener true
                }

                if (!v.isPressed) {
                  return@setOnTouchListener true
                }
                // Ignore touches shorter than the tap timeout
                if (event.eventTime - event.downTime < ViewConfiguration.getTapTimeout()) {
                  return@setOnTouchListener true
                }
                // Sends the current switch states and the chosen day index. The other notice
                // fields are copied from pushSetting as loaded, and a missing id becomes an empty
                // string.
                viewModel.setEmailNotification(
                  SetEmailNotiRequest(
                    customerPushSettingId = pushSetting?.customerPushSettingId ?: "",
                    dueDateOn = if (binding.switchDueDate.getSwitchState()) "Y" else "N",
                    dueDateBefore = dueDateBefore,
                    spendingOn = if (binding.switchSpending.getSwitchState()) "Y" else "N",
                    spendingMinPoint = pushSetting?.noticePointMin,
                    notificationOn = pushSetting?.noticeOn,
                    noticePointOn = pushSetting?.noticePointOn,
                    noticePointMin = pushSetting?.noticePointMin,
                    emailLogAlert = binding.switchEmail.getSwitchState()
                  )
                )
                true
              }

              else -> {
                true
              }
            }
          }

        }
      )
    }

    // Save step two. An error here stops the chain; on success the same values are sent again as a
    // push-setting update with type "DUE".
    viewModel.setEmailNotiLiveData.observeResponse(this) { result ->
      handleResponse(
        result,
        onError = {
          dismissLoadingView()
          if ((it.failure as? Failure.ServerError)?.formData?.retMsgCode == "CC00090039") {
            // This specific server return code shows the resource text followed by the expiry date
            // from the loaded email setting.
            showAlertDialog(
              message = "${getString(R.string.SET_099)} ${emailNotiSetting?.expiryDate}"
            )
          } else {
            // Any other failure shows the server's message, or an empty message when the failure
            // is not a ServerError.
            val msg =
              (it.failure as? Failure.ServerError)?.formData?.retMessage
            showAlertDialog(message = msg ?: "")
          }
          true
        },
        onSuccess = {
          viewModel.updatePushSetting(
            UpdatePushSettingRequest(
              pushSetting?.customerPushSettingId ?: "",
              if (binding.switchDueDate.getSwitchState()) "Y" else "N",
              "DUE",
              dueDateBefore,
              if (binding.switchSpending.getSwitchState()) "Y" else "N",
              pushSetting?.noticePointMin,
              pushSetting?.noticeOn,
              pushSetting?.noticePointOn,
              pushSetting?.noticePointMin
            )
          )
        }
      )
    }

    // Final save step. A status of "0000" shows the success icon and text; any other success body
    // shows the error text.
    viewModel.updatePushSettingLiveData.observeResponse(this) { result ->
      handleResponse(
        result,
        onError = {
          dismissLoadingView()
          showAlertDialog(
            message = getString(R.string.SET_101)
          )
          true
        },
        onSuccess = {
          dismissLoadingView()
          val isSuccess = it.status == "0000"
          AlertDialogFragment.create(
            configure = {
              icon = if (isSuccess) R.drawable.ic_success else R.drawable.ic_error_filled
              messageText =
                if (isSuccess) getString(R.string.SET_100) else getString(R.string.SET_101)
              buttonText = getString(R.string.SET_013)
            }
          ).apply {
            // Confirming the result dialog goes back, whether or not the status was "0000".
            listener = object : AlertDialogFragment.OnConfirmListener {
              override fun onConfirm() {
                onBackPressed()
              }
            }
          }.show(this.supportFragmentManager, "")
        }
      )
    }
  }

  /**
   * The home button hands off to dashboardRouter before closing this screen.
   */
  override fun onToolbarHomePressed() {
    dashboardRouter.shareText(this, null)
    finish()
  }

  @SuppressLint("SetTextI18n")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // The email switch is turned off on every result, including cancels and other request codes.
    binding.switchEmail.setSwitchState(false)
    // 1001 matches the request code used in updateEmailViews for ConfirmEmailActivity.
    if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
      email = data?.extras?.getString("EXTRA_EMAIL")
      val expiredDate = data?.extras?.getString("EXTRA_EXPIRED_DATE")
      setEmailText(email = email)
      setExpiryDateText(expiryDate = expiredDate)
      // Status "3" with the switch off makes updateEmailViews show the email and its expiry hint,
      // and it also blocks the switch from being turned on again.
      emailStatus = "3"
      updateEmailViews()
    }
  }

  // ===============================
  // Business Logic
  // ===============================
  private fun updateEmailViews() {
    // Decides from the switch state and emailStatus which email views are visible. Only the status
    // "1" branch starts another screen.
    val switchEmailState = binding.switchEmail.getSwitchState()
    when {
      switchEmailState && emailStatus == "1" -> {
        // Its result comes back in onActivityResult under the same request code.
        startActivityForResult(
          Intent(this, ConfirmEmailActivity::class.java),
          1001
        )
      }

      switchEmailState && emailStatus == "2" -> {
        binding.tvEmail.show()
        binding.tvEmailNote.hide()
        binding.tvEmailHint.hide()
      }

      // Other statuses leave the views unchanged while the switch is on
      switchEmailState -> {}

      // Reached after a confirmed email: the address and its expiry hint are shown while the
      // switch stays off.
      !switchEmailState && emailStatus == "3" -> {
        binding.tvEmail.show()
        binding.tvEmailNote.hide()
        binding.tvEmailHint.show()
      }

      else -> {
        // Covers the switch off with any status except "3": only the note is shown.
        binding.tvEmailNote.show()
        binding.tvEmail.hide()
        binding.tvEmailHint.hide()
      }
    }
  }

  @SuppressLint("SetTextI18n")
  private fun setDueDate(index: Int) {
    // The index must be within dueDateOptions; this lookup throws otherwise, before any state is
    // changed.
    val selectedValue = dueDateOptions[index]
    dueDateBefore = index
    dueDatePicker?.selectedIndex = index
    // The label is rebuilt with the same rule as the option list, so index 0 shows the on-due-date
    // text and index 2 shows the day-2 form.
    binding.tvDueDateBefore.setText(
      if (index == 0) {
        if (isThaiLocale) "ตรงวันครบกำหนด" else "on due date"
      } else {
        if (isThaiLocale) {
          getString(R.string.SET_097).replace(
            "3",
            "$index"
          )
        } else "$index ${getString(R.string.SET_097)}"
      }
    )
    // Keeps the save button in step with the new index.
    updateSaveButtonState()
  }

  @SuppressLint("SetTextI18n")
  private fun setEmailText(email: String?) {
    binding.tvEmail.text = "${getString(R.string.STMC_029)} $email"
  }

  @SuppressLint("SetTextI18n")
  private fun setExpiryDateText(expiryDate: String?) {
    binding.tvEmailHint.text = "${getString(R.string.STMC_030)} $expiryDate"
  }

  private fun updateSaveButtonState() {
    // Enabled when any switch or the day index differs from the loaded values. If the loaded
    // dueDateBefore was 2, picking 2 again keeps the button disabled, while picking 1 enables it.
    // A null pushSetting always compares as changed.
    val hasChanged = binding.switchEmail.getSwitchState() != initialEmailLogAlert ||
        binding.switchSpending.getSwitchState() != spendingOn ||
        binding.switchDueDate.getSwitchState() != dueDateOn ||
        pushSetting?.dueDateBefore != dueDateBefore
    binding.btnSave.isEnabled = hasChanged
  }

  companion object {
    /**
     * Starting index 0, which is the on-due-date option.
     */
    const val DEFAULT_VALUE = 0
  }
}
