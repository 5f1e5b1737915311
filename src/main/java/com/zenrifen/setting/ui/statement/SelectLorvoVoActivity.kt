/*
 * Shows and changes the statement delivery channel, email or postal mail/SMS, for the card or loan
 * type passed in the intent. setUpViews reads that type, labels the screen and calls loadLorvoVo,
 * which asks the view model for the current settings. observeViewModel turns the result into two
 * switch rows whose editability depends on emailStatus. While both rows are editable they are kept
 * opposite, and confirm is enabled only while they differ from the baseline in initialEmailSwitch
 * and initialPostSwitch. A successful update resets that baseline, and an OK result from the
 * add-email screen reloads everything.
 */
package com.zenrifen.setting.ui.statement

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.ViewConfiguration
import androidx.viewbinding.ViewBinding
import analytics.AnalyticsTracker
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.custops.LorvoVoRequest
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.setting.common.BaseSettingActivity
import databinding.ActivitySelectStatementChannelBinding
import lifecycle.observeChanges
import app.navigation2.SuccessNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.store.CardTypeStore
import kotlin.jvm.internal.Ref

class SelectLorvoVoActivity : BaseSettingActivity<ActivitySelectStatementChannelBinding>() {

    private val successNavigator: SuccessNavigator by inject()
    private val cardTypeStore: CardTypeStore by inject()
    internal val lorvoVoViewModel by viewModel<LorvoVoViewModel2>()

    /**
     * Set only when the intent carries the type extra; while it stays null the add-email tap opens
     * nothing.
     */
    private var lorvoVoType: LorvoVoType? = null
    /**
     * Switch states as last loaded or saved; updateConfirmButtonState compares against them, and
     * the error dialog restores them.
     */
    private var initialEmailSwitch: Boolean = false
    private var initialPostSwitch: Boolean = false
    /**
     * Read when a status "2" result sets the post switch; every loadLorvoVo recomputes it.
     */
    internal var hasEligibleCard: Boolean = false

    override fun getViewBinding() = ActivitySelectStatementChannelBinding.inflate(layoutInflater)

    override fun setUpViews() {
        initCustomToolbar(type = "SIMPLE")

        // Without this extra the title, labels, confirm listener and initial load are all skipped.
        intent.getParcelableExtra<LorvoVoType>("EXTRA_STATEMENT_CHANNEL_TYPE")?.let {
            this.lorvoVoType = it
            binding.tvTitle.text = when (it) {
                LorvoVoType.CREDIT_CARD -> getString(R.string.SMCN_002)
                LorvoVoType.PERSONAL_LOAN -> getString(R.string.SMCN_003)
                LorvoVoType.CAR_LOAN -> getString(R.string.SMCN_004)
            }

            // Car loans use a different label for the postal row than the other two types.
            binding.itemPostalMailSms.setLabel(if (it == LorvoVoType.CAR_LOAN) {
                R.string.SMCN_009
            } else {
                R.string.SMCN_007
            })

            val actionButton = binding.btnConfirm
            // The platform touch slop in pixels for this context, handed to the listener together
            // with two fresh float holders, the button and the activity.
            val touchSlop = ViewConfiguration.get(actionButton.context).scaledTouchSlop
            // The request goes out from the button's own tap listener.
            actionButton.setOnTouchListener(
                ConfirmButtonTouchListener(Ref.FloatRef(), Ref.FloatRef(), touchSlop, actionButton, this)
            )

            loadLorvoVo()
        }
    }

    private fun loadLorvoVo() {
        lorvoVoViewModel.getLorvoVo(LorvoVoRequest())

        // A selected entry in any group of any card type marks an eligible card
        hasEligibleCard = cardTypeStore.getAllCardTypeList()?.any { cardType ->
            cardType.group.any { group ->
                group.lists?.any { it.isSelected } == true
            }
        } == true
    }

    override fun observeViewModel() {
        super.observeViewModel()
        lorvoVoViewModel.lorvoVoResult.observeChanges(this) { result ->
            handleResponse(result, onSuccess = {
                dismissLoadingView()
                when (it.emailStatus) {
                    "2" -> {
                        binding.itemEmail.apply {
                            // eStatement becomes true only for the text "true" in any letter case;
                            // null or any other text gives false.
                            initialEmailSwitch = it.eStatement?.toBoolean() ?: false
                            toggle = initialEmailSwitch
                            setSubLabel(it.email.orEmpty())
                            setToggleClick {
                                val newState = this@SelectLorvoVoActivity.binding.itemEmail.toggle
                                AnalyticsTracker.track(this@SelectLorvoVoActivity, "track_event", mapOf(
                                    "event_category" to "statement_channel",
                                    "event_action" to "push_button",
                                    "event_label" to "switch_email|$newState"
                                ))

                                // Turning email on turns post off and the reverse, so the two
                                // channels stay mutually exclusive before the baseline check runs.
                                this@SelectLorvoVoActivity.binding.itemPostalMailSms.toggle = !this@SelectLorvoVoActivity.binding.itemEmail.toggle
                                updateConfirmButtonState()

                            }
                        }
                        binding.itemPostalMailSms.apply {
                            // Re-enables the post switch, which the other statuses disable,
                            // because a reload after adding an email can bring the screen into
                            // this status.
                            setToggleEnable(true)
                            // Without an eligible card the post toggle stays on
                            initialPostSwitch = if (hasEligibleCard) it.hardCopy ?: false else true
                            toggle = initialPostSwitch
                            setToggleClick {
                                val newState = this@SelectLorvoVoActivity.binding.itemPostalMailSms.toggle
                                AnalyticsTracker.track(this@SelectLorvoVoActivity, "track_event", mapOf(
                                    "event_category" to "statement_channel",
                                    "event_action" to "push_button",
                                    "event_label" to "switch_post|$newState"
                                ))

                                // Mirror of the email handler: with baseline email off and post
                                // on, switching post off turns email on, both differ from the
                                // baseline and confirm enables; switching post back on restores
                                // both and confirm disables again.
                                this@SelectLorvoVoActivity.binding.itemEmail.toggle = !this@SelectLorvoVoActivity.binding.itemPostalMailSms.toggle
                                updateConfirmButtonState()

                            }
                        }
                    }
                    // Status 3: both toggles locked on, with the expiry message
                    "3" -> {
                        binding.itemEmail.apply {
                            toggle = true
                            setToggleEnable(false)
                            setSubLabel(it.email.orEmpty())
                            // The error line joins the localized message and expiryDate with a
                            // single space.
                            setError("${getString(R.string.SMCN_006)} ${it.expiryDate}")
                        }
                        binding.itemPostalMailSms.apply {
                            toggle = true
                            setToggleEnable(false)
                        }
                    }
                    // Any other status: an email has to be added before it can be switched on
                    else -> {
                        binding.itemPostalMailSms.apply {
                            // Post is locked on and email starts off; the only way forward from
                            // here is the add-email screen.
                            toggle = true
                            setToggleEnable(false)
                        }

                        binding.itemEmail.apply {
                            toggle = false
                            setToggleClick {
                                // Only the tap that turns the switch on opens the screen; the
                                // switch is then put back off, which calls this again.
                                if (toggle) lorvoVoType?.let { type ->
                                    Intent(this@SelectLorvoVoActivity, AddNewEmailActivity::class.java).apply {
                                        // Passes the same channel type on, cast to Parcelable for
                                        // putExtra.
                                        putExtra("EXTRA_STATEMENT_CHANNEL_TYPE", type as Parcelable)
                                    }.also { intent ->
                                        this@SelectLorvoVoActivity.startActivityForResult(intent, REQUEST_CODE_ADD_EMAIL)
                                    }
                                }
                                toggle = false
                            }
                        }
                    }
                }
            })
        }

        // Outcome of saving the channels. On a failure dialog the positive button puts both
        // switches back to the baseline and disables confirm; on success the current switch states
        // become the new baseline.
        lorvoVoViewModel.updateLorvoVoResult.observeChanges(this) { state ->
            handleResponse(
                state,
                onError = { error ->

                    AnalyticsTracker.track(this, "track_event", mapOf(
                        "event_category" to "statement_channel",
                        "event_action" to "page_load",
                        "event_label" to "fail_change_statement_channel"
                    ))

                    when (val failure = error.failure) {
                        is Failure.ServerError -> {
                            // A missing form or message gives an empty sheet title.
                            val errorMessage = failure.formData?.retMessage ?: ""

                            // Whatever retMsgCode holds, the sheet shows the message and, on its
                            // action, opens the success screen and finishes this activity.
                            when (failure.formData?.retMsgCode) {
                                "CC00090555" -> {
                                    showErrorBottomSheet(
                                        title = errorMessage
                                    ) {
                                        successNavigator.openSuccess(this)
                                        finish()
                                    }
                                }
                                else -> {
                                    showErrorBottomSheet(
                                        title = errorMessage
                                    ) {
                                        successNavigator.openSuccess(this)
                                        finish()
                                    }
                                }
                            }

                            // Server errors yield true and all other failures false;
                            // handleResponse receives this value.
                            true
                        }
                        else -> false
                    }
                },
                configDialog = {
                    it.onPositiveClicked = {
                        binding.itemEmail.toggle = initialEmailSwitch
                        binding.itemPostalMailSms.toggle = initialPostSwitch
                        binding.btnConfirm.isEnabled = false
                    }
                },
                onSuccess = {
                    dismissLoadingView()
                    showToolbarSuccessDialog(getString(R.string.SMCN_008)) {
                        // Runs only from the dialog's action; the baseline lines below run as soon
                        // as onSuccess does.
                        successNavigator.openSuccess(this)
                        finish()
                    }

                    initialEmailSwitch = binding.itemEmail.toggle
                    initialPostSwitch = binding.itemPostalMailSms.toggle
                    binding.btnConfirm.isEnabled = false

                }
            )
        }
    }

    private fun updateConfirmButtonState() {
        // Confirm is enabled when either switch differs from its baseline, e.g. baseline email off
        // and post on, current email on and post off gives true.
        val switchChanged = binding.itemEmail.toggle != initialEmailSwitch
                || binding.itemPostalMailSms.toggle != initialPostSwitch
        binding.btnConfirm.isEnabled = switchChanged
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the add-email request reloads; a cancelled add-email leaves the
        // email switch off, as its tap handler set it.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ADD_EMAIL) {
            loadLorvoVo()
        }
    }

    companion object {
        const val defaultCode: Int = 0
        /**
         * Matched in onActivityResult to recognize the add-email screen's result.
         */
        private const val REQUEST_CODE_ADD_EMAIL = 1201
    }
}
