/*
 * Shows the user's push notifications as category tabs in a ViewPager2 and keeps the launcher
 * badge and the stored unread count in step with the server. onStart asks the view model for the
 * list. The getPushResultLiveData observer stores the list in notifications, rebuilds the pager
 * adapter and attaches a TabLayoutMediator whose configurator receives this activity. Read and
 * delete actions from the adapter go to the view model, and their result observers call
 * getPushNotification again, so each successful change ends with a fresh fetch and rebuild.
 * currentTab, set from the intent in setUpViews, decides which page every rebuild opens on.
 */
package com.zenrifen.notification.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenrifen.apilayer.repository.pushnoti.NotificationMessages
import com.zenrifen.app.R
import com.zenrifen.core.extension.getErrorMessage
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.logScreenView
import com.zenrifen.core.util.show
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.core.widget.ToastFragment
import com.zenrifen.networks.model.Failure
import com.zenrifen.notification.common.BaseNotificationActivity
import com.zenrifen.notification.mapper.NotificationMapper
import com.zenrifen.notification.ui.adapter.NotificationAdapter
import app.binding.lists.TabPagerBinding
import me.leolin.shortcutbadger.ShortcutBadgeException
import me.leolin.shortcutbadger.ShortcutBadger
import app.navigation2.RouterProvider
import app.navigation2.ShareNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.store.AppPreferences

class NotificationActivity : BaseNotificationActivity<ViewBinding>() {

    private val viewModel: NotificationViewModel by viewModel()

    /**
     * Last list received from the server, replaced whole on each fetch; the tab unread counts and
     * markCategoryRead both filter it.
     */
    private var notifications: List<NotificationMessages> = emptyList()
    /**
     * Held so updateViewPager can unregister the previous callback before registering a new one;
     * without that, each rebuild would add another listener to the same ViewPager2.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Page index applied with setCurrentItem on every rebuild: 0 by default, 1 when the intent
     * sets EXTRA_IS_FREE_TEXT.
     */
    internal var currentTab = DEFAULT_CODE
    val prefs: AppPreferences by inject()
    val dashboardRouter: ShareNavigator by inject()
    private val routerProvider: RouterProvider by inject()

    override fun getViewBinding(): ViewBinding {
        // Inflated with a null parent, then the two required children are looked up by ID.
        val view = layoutInflater.inflate(R.layout.activity_notification, null, false)
        // Tracks which lookup is in progress so the exception can name the view that was not
        // found.
        var missingId = R.id.tlCategoryName
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tlCategoryName)
        if (tabLayout != null) {
            missingId = R.id.vpNotification
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.vpNotification)
            if (viewPager != null) {
                // The root is cast to ConstraintLayout, so the layout's root view must be one.
                return TabPagerBinding(view as ConstraintLayout, tabLayout, viewPager)
            }
        }
        // Reached when either child is missing: missingId still holds tlCategoryName if the tab
        // layout was absent, otherwise vpNotification.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setUpViews() {
        initCustomToolbar(getString(R.string.PUSH_001), "SIMPLE")
        intent?.getParcelableArrayListExtra<Parcelable>("EXTRA_CARD_LIST")
        // Starts on the second page only when EXTRA_IS_FREE_TEXT is true; a missing extra or a
        // null intent falls back to the first page.
        currentTab =
            if (intent?.getBooleanExtra("EXTRA_IS_FREE_TEXT", false) == true) 1
            else DEFAULT_CODE
    }

    override fun observeViewModel() {
        with(viewModel) {
            getPushResultLiveData.observe(this@NotificationActivity) { result ->
                handleResponse(result, onSuccess = {
                    dismissLoadingView()
                    if (it.status == "0000") {
                        // Counts messages whose isRead is anything but "Y", so null counts as
                        // unread; for example, flags Y, N and null give 2, and a null message list
                        // gives 0.
                        val unreadCount =
                            it.message?.filter { message -> message.isRead != "Y" }?.size ?: 0
                        updateBadgeCount(unreadCount)
                        prefs.setUnreadNotificationNumbers(unreadCount)
                        // With a null message list the badge is still updated, but the old list
                        // and pager are left as they were.
                        it.message?.let { messages ->
                            this@NotificationActivity.notifications = messages
                            updateViewPager()
                            attachTabMediator()
                        }
                    } else {
                        // Any status other than "0000" clears the badge and the stored count
                        // before showing the server's message.
                        updateBadgeCount(0)
                        prefs.setUnreadNotificationNumbers(0)
                        this@NotificationActivity.showCommonError(it.retMessage.orEmpty())
                    }
                }, onError = {
                    when {
                        (it.failure is Failure.ServerError && (it.failure as Failure.ServerError).formData?.retMsgCode == "CC00090019") -> {
                            // This server error code is handled as an empty inbox: the badge and
                            // stored count go to 0, and the pager is rebuilt from an empty list
                            // instead of showing an error.
                            updateBadgeCount(0)
                            prefs.setUnreadNotificationNumbers(0)
                            this@NotificationActivity.notifications = emptyList()
                            updateViewPager()
                        }
                        else -> this@NotificationActivity
                            .showCommonError(getErrorMessage(it.failure.message))
                    }
                    true
                })
            }

            // Replaces the list and re-attaches the tab mediator so the tabs are rebuilt against
            // the new data without creating a new adapter.
            pushMessagesLiveData.observe(this@NotificationActivity) { notifications ->
                this@NotificationActivity.notifications = notifications
                attachTabMediator()
            }
            readPushResultLiveData.observe(this@NotificationActivity) { result ->
                handleResponse(result, onSuccess = {
                    dismissLoadingView()
                    if (it.status == "0000") {
                        // A successful read triggers a full refetch, which rebuilds the pager and
                        // updates the badge counts.
                        viewModel.getPushNotification()
                    } else {
                        this@NotificationActivity.showCommonError(it.retMessage.orEmpty())
                    }
                })
            }
            deletePushResultLiveData.observe(this@NotificationActivity) { result ->
                handleResponse(result, onSuccess = {
                    dismissLoadingView()
                    if (it.status == "0000") {
                        // The refetch after a delete waits until the success toast finishes.
                        val toastFragment = ToastFragment.create(
                            icon = R.drawable.ic_success,
                            message = getString(R.string.PUSH_019)
                        )
                        toastFragment.finishListener = object : ToastFragment.OnFinishListener {
                            override fun onFinish() {
                                viewModel.getPushNotification()
                            }
                        }
                        toastFragment.show(supportFragmentManager, "TOAST_DIALOG")
                    } else {
                        this@NotificationActivity.showCommonError(it.retMessage.orEmpty())
                    }
                })
            }
        }
    }

    override fun onBackPressed() {
        // When this is the only activity in its task, back calls dashboardRouter.shareText instead
        // of finishing.
        if (isTaskRoot) {
            dashboardRouter.shareText(this, null)
        } else {
            super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        this@NotificationActivity.logScreenView(
            R.string.push_notification,
            R.string.push_notification
        )
        // Runs on every onStart, so coming back from NotificationDetailActivity reloads the list.
        viewModel.getPushNotification()
    }

    // Sets the launcher icon badge; failures are only logged.
    private fun updateBadgeCount(count: Int) {
        try {
            ShortcutBadger.applyCountOrThrow(this, count)
        } catch (e: ShortcutBadgeException) {
            if (Log.isLoggable("ShortcutBadger", Log.DEBUG)) {
                Log.d("ShortcutBadger", "Unable to execute badge", e)
            }
        }
    }

    private fun updateViewPager() {

        // The adapter pages over this mapped list; tabs are then created from the adapter's
        // itemCount, not from the raw message count.
        val transformedList = NotificationMapper.transformNotificationModel(notifications)

        // A new adapter is built on every rebuild, and its callbacks route read, delete and click
        // events to the view model or to the detail screen.
        val notificationAdapter = NotificationAdapter(
            onReadMessages = {
                viewModel.readPushNotification(it)
            },
            onDeleteMessages = { notiIds ->
                val dialog = CustomDialog.newInstance {
                    messageText = getString(R.string.PUSH_021)
                    negativeText = getString(R.string.PUSH_020)
                    positiveText = getString(R.string.RGST_006)
                }
                dialog.positiveListener = {
                    when {
                        // With no IDs, confirming only triggers a refetch instead of a delete
                        // request.
                        notiIds.isNotEmpty() -> viewModel.deletePushNotification(notiIds)
                        else -> viewModel.getPushNotification()
                    }
                }
                dialog.show(this@NotificationActivity.supportFragmentManager, "")
            },
            onMessageClicked = { notification ->
                if (notification.isRead != "Y") {
                    // Unread messages without a customerNotificationId are not marked read; a
                    // message with one is marked, and a fetch is requested with true.
                    notification.customerNotificationId?.run {
                        viewModel.readPushNotification(arrayListOf(this))
                        viewModel.getPushNotification(true)
                    }
                }
                when (notification.categoryName) {
                    "Notice" -> {
                        // Only the "Notice" category opens a detail screen; clicks in other
                        // categories only mark the message read.
                        val intent =
                            Intent(
                                this@NotificationActivity,
                                NotificationDetailActivity::class.java
                            ).apply {
                                putExtra(
                                    "EXTRA_NOTIFICATION_MODEL",
                                    notification
                                )
                            }
                        this@NotificationActivity.startActivity(intent)
                    }
                }
            }
        )
        (binding as TabPagerBinding).viewPager.adapter = notificationAdapter
        (binding as TabPagerBinding).viewPager.setCurrentItem(currentTab, false)
        pageChangeCallback?.let {
            (binding as TabPagerBinding).viewPager.unregisterOnPageChangeCallback(it)
        }
        val callback = NotificationPageChangeCallback(
            this@NotificationActivity,
            notificationAdapter
        )
        pageChangeCallback = callback
        (binding as TabPagerBinding).viewPager.registerOnPageChangeCallback(callback)
        notificationAdapter.submitList(transformedList)

        (binding as TabPagerBinding).tabLayout.removeAllTabs()
        // Adds one blank tab per adapter page; TabLayoutMediator.attach then repopulates the tabs
        // from the pager adapter.
        for (i in 0..<notificationAdapter.itemCount) {
            val tab = (binding as TabPagerBinding).tabLayout.newTab()
            (binding as TabPagerBinding).tabLayout.addTab(tab, false)
        }
        attachTabMediator()
    }

    private fun attachTabMediator() {
        // A new mediator is created and attached on each call, linking the tab layout to the
        // current adapter.
        TabLayoutMediator(
            (binding as TabPagerBinding).tabLayout,
            (binding as TabPagerBinding).viewPager,
            NotificationTabConfigurator(this)
        ).attach()
    }

    internal fun bindTabView(
        tabView: View,
        categoryName: String,
        unreadCount: String,
        isSelected: Boolean
    ) {
        // Both IDs are asserted with !!, so the tab view's layout must contain them or this
        // throws.
        tabView.findViewById<TextView>(R.id.tvNotificationTab)!!.apply {
            text = categoryName
            // The selected tab uses the CherryRed style and every other tab uses Black.
            setTextAppearance(
                if (isSelected) R.style.Text16_CherryRed_Bold else R.style.Text16_Black_Bold
            )
        }

        tabView.findViewById<TextView>(R.id.tvNotificationNumber)!!.apply {
            // An empty string, which getUnreadCountText returns for zero, hides the count view.
            if (unreadCount.isNotEmpty()) {
                text = unreadCount
                show()
            } else {
                hide()
            }
        }
    }

    internal fun getUnreadCountText(categoryName: String): String {
        val size =
            notifications.filter { it.categoryName == categoryName && it.isRead != "Y" }.size
        // For example, 0 unread gives "", 7 gives "7" and 150 gives the notification_99 string;
        // DEFAULT_CODE is used here as the zero count.
        return when {
            size == DEFAULT_CODE -> ""
            size > 99 -> getString(R.string.notification_99)
            else -> size.toString()
        }
    }

    /**
     * Sends a single read request covering every unread message in the category that has a
     * non-empty ID, and the read result observer then refetches. Nothing is sent when no message
     * qualifies.
     */
    internal fun NotificationActivity.markCategoryRead(
        categoryName: String,
    ) {
        val notificationIds = notifications
            .filter { it.categoryName == categoryName && it.isRead != "Y" && it.customerNotificationId.isNullOrEmpty().not() }
            .map { it.customerNotificationId.orEmpty() }

        if (notificationIds.isNotEmpty()) {
            viewModel.readPushNotification(notificationIds)
        }
    }

    /**
     * Error dialog with the given message and only a negative button.
     */
    private fun NotificationActivity.showCommonError(message: String) {
        CustomDialog.newInstance {
            messageText = message
            negativeText = getString(R.string.RGST_043)
        }.show(supportFragmentManager, "")
    }

    companion object {
        /**
         * Used both as the default tab index and as the zero unread count.
         */
        private const val DEFAULT_CODE = 0
    }
}
