/*
 * Confirmation screen for a spending-control update. It sets its layout and toolbar, logs a screen
 * view each time it starts, and observes the view model's update result. When a result arrives it
 * hides the loading view and shows a success-icon dialog with either a fixed success text or the
 * server's message. The dialog hands completion to ConfirmationFinishListener, and the toolbar
 * home button routes to the dashboard.
 */
package com.zenrifen.spendingcontrol.ui

import android.os.Bundle
import com.zenrifen.core.base.BaseActivity
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.widget.AlertDialogFragment as CustomImageDialog
import com.zenrifen.spendingcontrol.di.SpendingControlModule
import di.DiContainer
import lifecycle.observeData
import app.form.model.SpendingControlModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.zenrifen.core.router.DashboardRouter

class SpendingControlConfirmationActivity : BaseActivity() {

    /**
     * Resolved lazily through Koin on first access, from the module that di supplies.
     */
    private val viewModel by viewModel<SpendingControlViewModel>()
    private val dashboardRouter by inject<DashboardRouter>()

    /** Registers SpendingControlViewModel, as the activate screens' base does for theirs. */
    override val di: DiContainer get() = SpendingControlModule

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_spending_control_confirmation)

        val spendingControl = intent.getParcelableExtra<SpendingControlModel>("EXTRA_SPENDING_CONTROL")

        initCustomToolbar(getString(R.string.SPDC_028), "SIMPLE")
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so a screen view is logged each time,
        // not once per creation.
        ScreenViewTracker.logScreenView(
            context = this,
            screenClass = R.string.spending_control,
            screenName = R.string.spending_control_success,
        )
    }

    override fun observeViewModel() {
        viewModel.updateSpendingControlLiveData.observeData(this) {
            handleResponse(response = it, onSuccess = { response ->
                dismissLoadingView()
                if (response.resetstatus == "000") {
                    displayAlertDialog(getString(R.string.SPDC_016), this)
                } else {
                    displayAlertDialog(response.retMessage, this)
                }
            })
        }
    }

    override fun onToolbarHomePressed() {
        super.onToolbarHomePressed()
        // The base class handler runs first, then the dashboard is opened.
        dashboardRouter.goToDashboard(this, null)
    }

    /**
     * Both outcomes use the same success icon and button text; only the message changes.
     */
    private fun displayAlertDialog(message: String?, activity: SpendingControlConfirmationActivity) {
        CustomImageDialog.create {
            icon = R.drawable.ic_success
            messageText = message ?: activity.getString(R.string.LOAD_005)
            buttonText = activity.getString(R.string.RGST_043)
        }.apply {
            // The listener is attached after the dialog is created and before it is shown, so it
            // is in place before the user can press the button.
            listener = ConfirmationFinishListener(activity)
        }.show(activity.supportFragmentManager, "CustomImageDialog.kt")
    }
}
