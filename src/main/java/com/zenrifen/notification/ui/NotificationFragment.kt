/*
 * Shows push notifications as tabbed pages in a ViewPager2 that cannot be swiped, with an edit
 * mode for marking items read and deleting them. On each resume the shared view model fetches
 * notifications; a successful result is cached in messages, mapped with NotificationMapper and
 * submitted to one adapter that also backs the pager. Read and delete results first end edit mode,
 * then refetch on status "0000" or show an error sheet. Edit mode is toggled by taps on the header
 * icon and forced off in onPause; it rewrites every item's editMode flag, the pager margins and
 * the flag sent through editService.
 */
package com.zenrifen.notification.ui

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.observe
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.pushnoti.NotificationMessages
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.dpToPx
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.networks.model.Failure
import com.zenrifen.notification.common.BaseNotificationFragment
import com.zenrifen.notification.mapper.NotificationMapper
import com.zenrifen.notification.ui.adapter.NotificationAdapter
import app.binding.lists.TabPagerIconBinding
import kotlin.math.absoluteValue
import app.navigation2.ResultNavigator
import app.navigation2.SuccessNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NotificationFragment : BaseNotificationFragment<ViewBinding>() {
    /**
     * Obtained through Koin's sharedViewModel, so the instance belongs to the host activity rather
     * than to this fragment.
     */
    val viewModel: NotificationViewModel by sharedViewModel()

    /**
     * Raw list from the last fetch that returned status "0000" with a message; onPrepareViews and
     * the "CC00090019" error branch rebuild pages from it. While still empty, onPrepareViews
     * creates no tabs.
     */
    private var messages = listOf<NotificationMessages>()

    private val editService by inject<SuccessNavigator>()
    private val ecouponService by inject<ResultNavigator>()
    private val notificationAdapter by lazy {
        // The adapter gets three callbacks in order: mark ids read, delete ids after confirmation,
        // and open a tapped item.
        NotificationAdapter(
            { ids -> viewModel.readPushNotification(ids) },
            { ids ->
                CustomDialog.Config(
                    titleText = getString(R.string.NTF_POP_03),
                    messageText = getString(R.string.NTF_POP_05),
                    positiveText = getString(R.string.NTF_POP_02),
                    negativeText = getString(R.string.NTF_POP_01)
                ).let { option ->
                    CustomDialog().apply {
                        // The dialog is configured only through its arguments, so the config
                        // travels as the "OPTION" parcelable.
                        arguments = Bundle().apply { putParcelable("OPTION", option) }
                        // Deletion runs only after the positive button and only for a non-empty id
                        // list; confirming with nothing selected just closes the dialog.
                        positiveListener = {
                            if (ids.isNotEmpty()) viewModel.deletePushNotification(ids)
                        }
                    }.show(parentFragmentManager, "")
                }
            },
            { model ->
                val subject = model.subject.orEmpty()
                // The label joins category and subject, e.g. categoryName "Event" with a null
                // subject gives "Event|".
                AnalyticsTracker.trackEvent(
                    requireActivity(),
                    "track_event",
                    mapOf(
                        "event_category" to "notification",
                        "event_action" to "push_button",
                        "event_label" to "${model.categoryName}|$subject"
                    )
                )
                // An item is marked read only if it is not already "Y" and has a
                // customerNotificationId. This happens before navigating away.
                if (model.isRead != "Y") model.customerNotificationId?.let { viewModel.readPushNotification(arrayListOf(it)) }
                // Only type "ECOUPON" goes to the coupon home through ResultNavigator; every other
                // type, null included, opens the detail screen with the model as an extra.
                when (model.type) {
                    "ECOUPON" -> ecouponService.openHome(requireActivity())
                    else -> {
                        Intent(requireContext(), NotificationDetailActivity::class.java).also { intent ->
                            intent.putExtra("EXTRA_NOTIFICATION_MODEL", model)
                            startActivity(intent)
                        }
                    }
                }
            }
        )
    }

    override fun onInitialize() {
        super.onInitialize()
        ScreenViewTracker.logScreenView(requireContext(), R.string.push_notification, R.string.push_notification)
    }

    override fun onViewReady() {
        // On error, only retMsgCode "CC00090019" acts, re-submitting the cached list; any other
        // error does nothing here. On success, only status "0000" with a non-null message replaces
        // the list; other statuses just hide loading.
        viewModel.getPushResultLiveData.observe(this) { response ->
            handleFragmentResponse(response, onLoading = {}, onError = { error ->
                when ((error.failure as? Failure.ServerError)?.formData?.retMsgCode) {
                    "CC00090019" -> {
                        val notifications = NotificationMapper.transformNotificationModel(messages)
                        notificationAdapter.submitList(notifications)
                    }
                }; true
            }) { success ->
                hideLoading()
                when (success.status) {
                    "0000" -> {
                        success.message?.let {
                            // The raw list is cached before mapping so later rebuilds can map it
                            // again.
                            messages = it
                            val notifications = NotificationMapper.transformNotificationModel(it)
                            notificationAdapter.submitList(notifications)
                        }
                    }
                }
            }
        }

        // Read results share one flow with delete results: end edit mode when the request starts,
        // then refetch or report.
        viewModel.readPushResultLiveData.observe(this) { response ->
            // Edit mode ends when the request starts (onLoading is also told when it ends).
            handleFragmentResponse(response, onLoading = { started ->
                if (started) setEditMode((binding!! as TabPagerIconBinding).iconView, false)
            }) { success ->
                hideLoading()
                when (success.status) {
                    "0000" -> {
                        // Refetching reloads the list so read states come from the server instead
                        // of being patched locally.
                        viewModel.getPushNotification()
                    }
                    else -> {
                        // A success with a status other than "0000" still counts as a failure; a
                        // null retMessage gives an empty sheet title.
                        showError(this, success.retMessage.orEmpty())
                    }
                }

            }
        }

        viewModel.deletePushResultLiveData.observe(this) { response ->
            // Edit mode ends when the request starts (onLoading is also told when it ends).
            handleFragmentResponse(response, onLoading = { started ->
                if (started) setEditMode((binding!! as TabPagerIconBinding).iconView, false)
            }) { success ->
                hideLoading()
                when (success.status) {
                    "0000" -> viewModel.getPushNotification()
                    else -> showError(this, success.retMessage.orEmpty())
                }
            }
        }
    }

    override fun onPrepareViews() {
        // Tabs are created one per mapped entry, the same list later given to the pager, so tab
        // index and page index line up.
        val notifications = NotificationMapper.transformNotificationModel(messages)
        (binding!! as TabPagerIconBinding).tabLayout.apply {
            // Clearing first keeps a repeated call from stacking duplicate tabs.
            removeAllTabs()
            repeat(notifications.size) { index ->
                val tab = newTab().apply {
                    // Only the first three indices get a title; a fourth page would get a blank
                    // tab.
                    text = when (index) {
                        0 -> getString(R.string.NTF_02)
                        1 -> getString(R.string.NTF_03)
                        2 -> getString(R.string.NTF_04)
                        else -> ""
                    }
                }
                // Only the tab at DEFAULT_INDEX (0) is added as selected.
                addTab(tab, index == DEFAULT_INDEX)
            }

            addOnTabSelectedListener(NotificationTabSelectedListener(this@NotificationFragment, this, notifications))
        }

        (binding!! as TabPagerIconBinding).viewPager.apply {
            adapter = notificationAdapter
            // Swiping is off, so pages change only from code.
            isUserInputEnabled = false
        }

        notificationAdapter.submitList(notifications)

        // With no pages the type is empty and the event label becomes "notification_type|".
        val type = notifications.firstOrNull()?.menuType.orEmpty()
        trackEvent(type)

        (binding!! as TabPagerIconBinding).iconView.let { view ->
            view.isClickable = true
            // A raw touch listener replaces a click listener so taps can be told from drags,
            // obscured touches skipped and repeat taps throttled.
            view.setOnTouchListener(object : View.OnTouchListener {
                private var startX = 0f
                private var startY = 0f
                // Slop is in pixels scaled for this device's display.
                private val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop

                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        // Consuming ACTION_DOWN is what lets this listener receive the MOVE and UP
                        // events of the same gesture.
                        MotionEvent.ACTION_DOWN -> {
                            startX = event.x
                            startY = event.y
                            return true
                        }
                        // Returns false once the finger has moved past the slop on either axis.
                        MotionEvent.ACTION_MOVE -> {
                            val dx = event.x - startX
                            val dy = event.y - startY
                            // 스크롤로 판단되면 클릭 무시
                            return dx.absoluteValue <= touchSlop && dy.absoluteValue <= touchSlop
                        }
                        MotionEvent.ACTION_UP -> {
                            val dx = (event.x - startX).absoluteValue
                            val dy = (event.y - startY).absoluteValue
                            // Both axes must stay within the slop; with a slop of 16 px, an up at
                            // dx 10 and dy 20 is not a tap.
                            val isTap = dx <= touchSlop && dy <= touchSlop

                            // Touches flagged FLAG_WINDOW_IS_OBSCURED arrived while another window
                            // covered this one and never toggle edit mode.
                            if (isTap && (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                                // 클릭 처리
                                val now = System.currentTimeMillis()
                                val lastClickTime = v.getViewTagValue()

                                // Taps within 200 ms of the time stored in the view tag are
                                // ignored: stored 1000, now 1150 is dropped, now 1250 toggles and
                                // stores 1250. Checkable views skip this throttle.
                                if (now - lastClickTime > 200L || v is Checkable) {
                                    v.setViewTagValue(now)
                                    setEditMode(view, !view.isActivated)
                                }

                                return true
                            }
                            // A drag ends consumed; a tap on an obscured window returns false.
                            return !isTap
                        }
                        MotionEvent.ACTION_CANCEL -> {
                            // A cancelled gesture is consumed without toggling.
                            return true
                        }
                    }
                    // Any other action is left unconsumed.
                    return false
                }
            })
        }
    }

    override fun createBinding(): ViewBinding {
        // Inflated without a parent; the fragment base class attaches the root.
        val view = layoutInflater.inflate(R.layout.fragment_notification, null, false)
        // id always names the view being looked up, so a failure reports the first one missing.
        var id = R.id.headerNotification
        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.headerNotification) != null) {
            id = R.id.ivEditNotification
            val ivEditNotification = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivEditNotification)
            if (ivEditNotification != null) {
                id = R.id.tabCardInfoDetails
                val tabCardInfoDetails = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabCardInfoDetails)
                if (tabCardInfoDetails != null) {
                    id = R.id.vpNotification
                    val vpNotification = ViewBindings.findChildViewById<ViewPager2>(view, R.id.vpNotification)
                    if (vpNotification != null) {
                        // headerNotification must exist but is not stored; the root must be a
                        // ConstraintLayout or the cast throws.
                        return TabPagerIconBinding(
                            view as ConstraintLayout,
                            ivEditNotification,
                            tabCardInfoDetails,
                            vpNotification
                        )
                    }
                }
            }
        }
        // If, say, ivEditNotification is absent, id still holds that id and the exception names
        // it.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Activated state on the icon is the single record of edit mode; every later step reads it
     * back.
     */
    private fun setEditMode(view: AppCompatImageView, boolean: Boolean) {
        view.isActivated = boolean
        with(notificationAdapter) {
            // map is used only for its side effect of mutating each item in place; the list object
            // is unchanged, so a full refresh is requested.
            currentList.map { it.editMode = view.isActivated }
            notifyDataSetChanged()
        }
        // Passes true when edit mode is turned off and false when it is turned on.
        editService.openFlag(requireActivity(), !view.isActivated)
        (binding!! as TabPagerIconBinding).viewPager.layoutParams =
            ((binding!! as TabPagerIconBinding).viewPager.layoutParams as ViewGroup.MarginLayoutParams).apply {
                val margin = 16.dpToPx(view.resources)
                val padding = 100.dpToPx(view.resources)
                // Top margin is always 16 dp; bottom is 16 dp in edit mode and 100 dp otherwise.
                setMargins(0, margin, 0, if (view.isActivated) margin else padding)
            }
    }

    /**
     * Same event as an item tap but labelled with the menu type, e.g. "notification_type|" plus
     * the type.
     */
    internal fun trackEvent(type: String) {
        AnalyticsTracker.trackEvent(
            requireActivity(),
            "track_event",
            mapOf(
                "event_category" to "notification",
                "event_action" to "push_button",
                "event_label" to "notification_type|$type"
            )
        )
    }

    override fun onPause() {
        super.onPause()

        // Edit mode is only ever switched off here; toggling an activated icon yields false.
        if ((binding!! as TabPagerIconBinding).iconView.isActivated) {
            (binding!! as TabPagerIconBinding).iconView.let { view ->
                setEditMode(view, view.isActivated.not())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume refetches, which reaches the getPushResultLiveData observer and replaces
        // the cached list.
        viewModel.getPushNotification()
    }

    companion object {
        private const val DEFAULT_INDEX = 0

        /**
         * 에러 바텀시트를 출력
         */
        private fun showError(fragment: NotificationFragment, message: String) {
            // The sheet is shown on the parent fragment manager with a fixed tag; its button text
            // is RGST_043.
            ErrorBottomSheet(
                title = message,
                positiveText = fragment.getString(R.string.RGST_043)
            ).show(fragment.parentFragmentManager, "ErrorBottomSheetFragment.kt")
        }
    }
}
