/*
 * Runs the notification settings screen: two switches, a due-date picker and a confirm button, all
 * backed by SettingNotificationViewModel. setUpViews wires the listeners and then requests the
 * current settings, while observeViewModel writes the view model's live data back into the widgets
 * and rebuilds the picker. Switch changes and picker confirmations go to the view model, and the
 * confirm button sends the update. A successful update blocks the screen, plays the success
 * toolbar animation and finishes the activity. The isRestoringSwitches flag is shared between the
 * observers and the switch listeners, and selectorBottomSheet stays null until the due-date data
 * first arrives.
 */
package com.zenrifen.setting.ui.notification

import analytics.AnalyticsTracker
import android.view.MotionEvent
import android.widget.CompoundButton
import android.view.View
import android.view.ViewConfiguration
import androidx.viewbinding.ViewBinding
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.ui.CommonSelectorBottomSheetFragment
import com.zenrifen.core.ui.ErrorBottomSheetFragment
import com.zenrifen.core.util.AnimationUtil
import com.zenrifen.setting.common.BaseSettingActivity
import com.zenrifen.setting.ui.util.LazyHandler
import databinding.ActivityNotificationBinding
import kotlin.math.abs
import lifecycle.observeData
import app.model.slider.ListItem
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingNotificationActivity : BaseSettingActivity<ViewBinding>() {

    internal val viewModel: SettingNotificationViewModel by viewModel()
    /**
     * Stays null until dueDateLive first emits and is replaced on every emission; callers use ?.
     * so a tap on the period field before that opens nothing.
     */
    internal var selectorBottomSheet: CommonSelectorBottomSheetFragment? = null
    /**
     * One list reused across emissions: it is cleared and refilled each time, and the same
     * instance is handed to each new bottom sheet.
     */
    private val selectorItems = arrayListOf<ListItem>()
    private val isThai = getCurrentLanguage() == "TH"
    /**
     * Lazy so that getString runs only once resources are available, not while the activity object
     * is being constructed.
     */
    private val dueDateTemplate by lazy { getString(R.string.NOTI_007) }
    /**
     * Shared by both switch paths and by the finish step after a successful update; the switch
     * paths pass the view id as a key.
     */
    internal val clickGuard = LazyHandler(0)
    /**
     * True only while an observer is assigning isChecked. The listeners return early in that
     * window, so restoring state sends neither onSwitchChanged nor analytics.
     */
    private var isRestoringSwitches = false

    override fun getViewBinding(): ViewBinding {
        return ActivityNotificationBinding.inflate(layoutInflater)
    }

    override fun setUpViews() {
        initCustomToolbar(getString(R.string.empty), "SIMPLE")
        (binding as ActivityNotificationBinding).successToolbarDialog.tvTitleToolbarDialog.text =
            getString(R.string.NOTI_006)
        (binding as ActivityNotificationBinding).swNotificationBenefit.setOnCheckedChangeListener { btn, checked ->
            if (isRestoringSwitches) return@setOnCheckedChangeListener
            // The label ends with the new state, for example "switch_benefits|true".
            val labelPrefix = "switch_benefits|"
            // The view model call goes through clickGuard, while the analytics event below is sent
            // at once for every user change.
            clickGuard.postLazy(btn.id) {
                viewModel.onSwitchChanged("SWITCH_NOTI_BENEFIT", checked)
            }
            AnalyticsTracker.track(
                this,
                eventName = "track_event",
                params = mapOf(
                    "event_category" to "notification_setting",
                    "event_action" to "switch",
                    "event_label" to labelPrefix + checked
                )
            )
        }
        (binding as ActivityNotificationBinding).swTransaction.setOnCheckedChangeListener { btn, checked ->
            if (isRestoringSwitches) return@setOnCheckedChangeListener
            // For example, turning the switch off gives the label
            // "switch_transaction_notification|false".
            val labelPrefix = "switch_transaction_notification|"

            clickGuard.postLazy(btn.id) {
                viewModel.onSwitchChanged("SWITCH_NOTI_TRANSACTION", checked)
            }
            AnalyticsTracker.track(
                this,
                eventName = "track_event",
                params = mapOf(
                    "event_category" to "notification_setting",
                    "event_action" to "switch",
                    "event_label" to labelPrefix + checked
                )
            )
        }
        val edtPeriod = (binding as ActivityNotificationBinding).edtPeriod
        // Distance in device pixels that a finger may drift and still count as a tap. With a slop
        // of 16, a press at (10,10) released at (20,30) moves 20 on y, so it is not a tap.
        val periodTouchSlop = ViewConfiguration.get(edtPeriod.context).scaledTouchSlop
        // Kept in the closure between events, so ACTION_UP is compared with the most recent
        // ACTION_DOWN.
        var periodDownX = 0f
        var periodDownY = 0f
        // Drops touches that arrive while another window covers this view.
        edtPeriod.filterTouchesWhenObscured = true
        edtPeriod.setOnTouchListener { _, event ->
            // A press counts as a tap only while the finger stays within the touch slop
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    periodDownX = event.x
                    periodDownY = event.y
                }
                MotionEvent.ACTION_UP -> if (abs(event.x - periodDownX) < periodTouchSlop &&
                    abs(event.y - periodDownY) < periodTouchSlop
                ) {
                    // The listener consumes the event, so performClick is called by hand to keep
                    // click and accessibility behaviour.
                    edtPeriod.performClick()
                    trackPushButtonClick()
                    selectorBottomSheet?.show(supportFragmentManager, null)
                }
            }
            // Returning true consumes every event, ACTION_DOWN included, so the view's own click
            // handling never runs and only the tap branch above acts.
            true
        }
        val ivDueDate = (binding as ActivityNotificationBinding).ivDueDate
        val dueDateTouchSlop = ViewConfiguration.get(ivDueDate.context).scaledTouchSlop
        var dueDateDownX = 0f
        var dueDateDownY = 0f
        ivDueDate.filterTouchesWhenObscured = true
        // Same tap test as the period field, and it opens the same picker.
        ivDueDate.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    dueDateDownX = event.x
                    dueDateDownY = event.y
                }
                MotionEvent.ACTION_UP -> if (abs(event.x - dueDateDownX) < dueDateTouchSlop &&
                    abs(event.y - dueDateDownY) < dueDateTouchSlop
                ) {
                    ivDueDate.performClick()
                    trackPushButtonClick()
                    selectorBottomSheet?.show(supportFragmentManager, null)
                }
            }
            true
        }
        val btnConfirm = (binding as ActivityNotificationBinding).btnConfirm
        val confirmTouchSlop = ViewConfiguration.get(btnConfirm.context).scaledTouchSlop
        var confirmDownX = 0f
        var confirmDownY = 0f
        btnConfirm.filterTouchesWhenObscured = true
        // Android calls touch listeners only while the view is enabled, so hasChangesLive toggling
        // isEnabled decides whether a tap can send the update.
        btnConfirm.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    confirmDownX = event.x
                    confirmDownY = event.y
                }
                MotionEvent.ACTION_UP -> if (abs(event.x - confirmDownX) < confirmTouchSlop &&
                    abs(event.y - confirmDownY) < confirmTouchSlop
                ) {
                    btnConfirm.performClick()
                    trackPushButtonClick()
                    viewModel.updatePushSetting()
                }
            }
            true
        }
        // Made visible only after a successful update, so it covers the screen while the success
        // animation plays.
        val viewBlockUi = (binding as ActivityNotificationBinding).viewBlockUi
        val blockTouchSlop = ViewConfiguration.get(viewBlockUi.context).scaledTouchSlop
        var blockDownX = 0f
        var blockDownY = 0f
        viewBlockUi.filterTouchesWhenObscured = true
        // Swallows every touch so the screen below stays blocked
        viewBlockUi.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    blockDownX = event.x
                    blockDownY = event.y
                }
                MotionEvent.ACTION_UP -> if (abs(event.x - blockDownX) < blockTouchSlop &&
                    abs(event.y - blockDownY) < blockTouchSlop
                ) {
                    viewBlockUi.performClick()
                }
            }
            true
        }
        // Called last, once every listener is in place.
        viewModel.getPushSetting()
    }

    override fun observeViewModel() {
        viewModel.apply {
            // Setting isChecked fires the switch listeners whenever the state changes, so
            // restoring state here is marked and the listeners skip it.
            noticeOnLive.observeData(this@SettingNotificationActivity) {
                // setChecked calls the change listener synchronously, so the flag must be set
                // before the assignment and cleared after it.
                isRestoringSwitches = true
                (binding as ActivityNotificationBinding).swNotificationBenefit.isChecked = it
                isRestoringSwitches = false
            }
            spendingOnLive.observeData(this@SettingNotificationActivity) {
                isRestoringSwitches = true
                (binding as ActivityNotificationBinding).swTransaction.isChecked = it
                isRestoringSwitches = false
            }
            // Each emission is a pair: the index of the selected entry and the last index.
            dueDateLive.observeData(this@SettingNotificationActivity) { (selectedIndex, lastIndex) ->
                selectorItems.clear()
                // With lastIndex 3, maxDays is 4 and the loop runs for i from 0 to 4: 0 and 1 use
                // fixed strings, and 2 to 4 fill the template with 1, 2 and 3.
                val maxDays = lastIndex + 1

                for (i in 0..maxDays) {
                    val itemText = when (i) {
                        0 -> getString(R.string.NOTI_008)
                        1 -> getString(R.string.NOTI_009)
                        else -> dueDateTemplate.format((i - 1).toString())
                    }
                    // Entries with empty text are skipped, so an item's id, which is i, need not
                    // match its position in the list.
                    if (itemText.isNotEmpty()) {
                        val item = ListItem(null, i.toString(), itemText, i == selectedIndex)
                        selectorItems.add(item)
                        // Copies the selected entry's title into the period field.
                        if (i == selectedIndex) showDueDateLabel(item)
                    }
                }
                // A picker pick only opens a confirmation sheet; the selection is applied in
                // positiveListener and nowhere else.
                selectorBottomSheet = CommonSelectorBottomSheetFragment(
                    title = getString(R.string.NOTI_004),
                    selectedList = selectorItems,
                    onSelected = { item ->
                        ErrorBottomSheetFragment(
                            showBackButton = true,
                            icon = 0,
                            title = getString(R.string.NOTI_011),
                            subTitle = getString(R.string.NOTI_012),
                            positiveText = getString(R.string.NOTI_013),
                            positiveListener = {
                                selectorBottomSheet?.updateSelection(item)
                                item.id.toIntOrNull()?.let {
                                    // updateSelection runs even when the id does not parse, but
                                    // the label, dueDateDays and change state are updated only for
                                    // a numeric id.
                                    showDueDateLabel(item)
                                    // Stores the loop index itself, for example "3" becomes 3, not
                                    // the number placed into the template.
                                    viewModel.dueDateDays = it
                                    viewModel.updateHasChanges()
                                }
                            }
                        ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
                    }
                )
            }
            // The confirm button is enabled only while the view model reports changes.
            hasChangesLive.observeData(this@SettingNotificationActivity) { hasChanges ->
                (binding as ActivityNotificationBinding).btnConfirm.isEnabled = hasChanges
            }
            // The fetch result gets empty loading and success handlers here.
            getPushSettingResult.observeData(this@SettingNotificationActivity) { response ->
                handleResponse(response = response, onLoading = {
                }, onSuccess = { })
            }

            updatePushSettingResult.observeData(this@SettingNotificationActivity) { response ->
                handleResponse(response = response, onError = {
                    dismissLoadingView()
                    showErrorBottomSheet(getString(R.string.NOTI_010))
                    true
                }) {
                    dismissLoadingView()
                    // Only status "0000" counts as success; any other status shows the same error
                    // text as a failed call.
                    if (it.status == "0000") {
                        (binding as ActivityNotificationBinding).viewBlockUi.visibility = View.VISIBLE
                        // Finishing waits until the animation completes and is then posted through
                        // clickGuard.
                        AnimationUtil.AnimationHelper.animateDownToUp(
                            this@SettingNotificationActivity,
                            (binding as ActivityNotificationBinding).successToolbarDialog.clToolbarDialog
                        ) {
                            clickGuard.postLazy { finish() }
                        }
                    } else {
                        showErrorBottomSheet(getString(R.string.NOTI_010))
                    }
                    // Sent for every response that reaches this block, including ones with a
                    // status other than "0000".
                    AnalyticsTracker.track(
                        this@SettingNotificationActivity, eventName = "track_event", params = mapOf(
                        "event_category" to "notification_setting",
                        "event_action" to "page_load",
                        "event_label" to "change_notification_success"
                    )
                    )

                }

            }
        }
    }

    /**
     * An empty title leaves the field's current text unchanged.
     */
    private fun showDueDateLabel(item: ListItem) {
        item.title.takeIf { it.isNotEmpty() }?.let {
            (binding as ActivityNotificationBinding).edtPeriod.text = it
        }
    }

    /**
     * The transaction switch's change handler, for a SwitchCheckedListener with type 3.
     */
    fun onTransactionSwitchChanged(button: CompoundButton?, isChecked: Boolean) {
        // Same call as the inline transaction listener; a null button falls back to the fixed key
        // 9420.
        clickGuard.postLazy(button?.id ?: 9420) {
            viewModel.onSwitchChanged("SWITCH_NOTI_TRANSACTION", isChecked)
        }
    }

    companion object {
        /**
         * Static forwarder so that code holding only an activity reference can send the tap event.
         */
        fun trackPushButtonClick(activity: SettingNotificationActivity) = activity.trackPushButtonClick()

        /**
         * The benefit switch's change handler, for a ToggleChangeListener with action type 2.
         */
        fun onBenefitSwitchChanged(activity: SettingNotificationActivity, button: CompoundButton, isChecked: Boolean) {
            // Posts the same view model call as the inline benefit listener, but it does not check
            // isRestoringSwitches and sends no analytics.
            activity.clickGuard.postLazy(button.id) {
                activity.viewModel.onSwitchChanged("SWITCH_NOTI_BENEFIT", isChecked)
            }
        }
    }

    internal fun trackPushButtonClick() {
        // One fixed label is shared by the period-field, due-date and confirm taps, so the event
        // does not tell them apart.
        val labelPrefix = "paymentdue_notification"
        AnalyticsTracker.track(
            this, eventName = "track_event", params = mapOf(
            "event_category" to "notification_setting",
            "event_action" to "push_button",
            "event_label" to labelPrefix
        )
        )
    }
}
