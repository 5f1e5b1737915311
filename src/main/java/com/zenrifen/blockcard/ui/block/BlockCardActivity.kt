/*
 * Shows one card passed in the intent and lets the user temporarily block or unblock it with a
 * switch; a permanently blocked card instead gets a disabled switch and a contact button.
 * setUpViews reads the card and attaches the switch and button listeners.
 * TempBlockCardSwitchAction sends requests to the view model, and observeViewModel turns each
 * result into either the success screen or an error sheet plus a reset of the switch. selectedCard
 * is the shared state, read both when binding and when reverting the switch after a failure.
 * Call-permission results come back through onRequestPermissionsResult, which dials contactNumber.
 */
package com.zenrifen.blockcard.ui.block

import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBindings
import app.base.BaseErrorActivity
import app.card.CardInfo2 as CardInfo
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.toTelUri
import common.requiredPermissions as CALL_PERMISSIONS
import databinding.ActivityBlockCardBinding
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import permission.PermissionUtils
import app.store.AppPreferences

class BlockCardActivity : BaseErrorActivity<ActivityBlockCardBinding>() {

    /**
     * Set from the intent in setUpViews and stays null if the extra is absent; then nothing is
     * bound and a successful result never opens the next screen.
     */
    var selectedCard: CardInfo? = null
    /**
     * Number dialed with ACTION_CALL once the call permission is granted.
     */
    val contactNumber = "+6600000000"

    /**
     * Read by TempBlockCardSwitchAction, which sends block requests through it.
     */
    val viewModel: BlockCardViewModel by viewModel()
    private val preferences: AppPreferences by inject()

    /**
     * Inflates the layout and looks up each view by hand, throwing if any listed ID is absent.
     */
    override fun getViewBinding(): ActivityBlockCardBinding {
        val view = layoutInflater.inflate(R.layout.activity_block_card, null, false)
        // missingId is set to the next ID before each lookup, so when a lookup returns null and
        // return@run leaves the block, it still names that view; it starts at btnContact to cover
        // the first lookup.
        var missingId = R.id.btnContact
        // Every view of the layout is required; the first missing one is reported below.
        run {
            val btnContact = ViewBindings.findChildViewById<Button>(view, R.id.btnContact) ?: return@run
            missingId = R.id.btnTempBlockCardSetting
            val btnTempBlockCardSetting =
                ViewBindings.findChildViewById<SwitchCompat>(view, R.id.btnTempBlockCardSetting) ?: return@run
            missingId = R.id.clCardInfo
            // Views such as this one are only checked for presence and are not kept in the
            // binding.
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clCardInfo) ?: return@run
            missingId = R.id.clDescCardBlock
            val clDescCardBlock =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clDescCardBlock) ?: return@run
            missingId = R.id.clPermanentBlockCardSetting
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clPermanentBlockCardSetting) ?: return@run
            missingId = R.id.clTempBlockCardSetting
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clTempBlockCardSetting) ?: return@run
            missingId = R.id.ivCard
            val ivCard = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivCard) ?: return@run
            missingId = R.id.ivNextPermanentBlock
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivNextPermanentBlock) ?: return@run
            missingId = R.id.layoutButton
            val layoutButton =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutButton) ?: return@run
            missingId = R.id.tvCardName
            val tvCardName =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCardName) ?: return@run
            missingId = R.id.tvCardNumber
            val tvCardNumber =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCardNumber) ?: return@run
            missingId = R.id.tvDescCardBlock
            val tvDescCardBlock =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDescCardBlock) ?: return@run
            missingId = R.id.tvDescriptionPermanentBlockCardSetting
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDescriptionPermanentBlockCardSetting)
                ?: return@run
            missingId = R.id.tvDescriptionTempBlockCardSetting
            val tvDescriptionTempBlockCardSetting =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDescriptionTempBlockCardSetting)
                    ?: return@run
            missingId = R.id.tvPermanentBlockCard
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvPermanentBlockCard) ?: return@run
            missingId = R.id.tvTempBlockCard
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTempBlockCard) ?: return@run
            missingId = R.id.tvTitle
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle) ?: return@run
            missingId = R.id.vLine
            ViewBindings.findChildViewById<View>(view, R.id.vLine) ?: return@run
            missingId = R.id.vLine2
            ViewBindings.findChildViewById<View>(view, R.id.vLine2) ?: return@run
            // Only ten views go into the binding, and the root is cast to ConstraintLayout, so a
            // root of another type fails here with a cast error instead of the missing-view error.
            return ActivityBlockCardBinding(
                view as ConstraintLayout,
                btnContact,
                btnTempBlockCardSetting,
                clDescCardBlock,
                ivCard,
                layoutButton,
                tvCardName,
                tvCardNumber,
                tvDescCardBlock,
                tvDescriptionTempBlockCardSetting
            )
        }
        // Example: if tvCardName is absent, missingId holds R.id.tvCardName and the message
        // carries its full resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun observeViewModel() {
        // On error the loading view is hidden, an error sheet appears only if the failure has a
        // message, and the switch goes back to the card's saved isTempBlocked, with null counting
        // as false; the lambda yields true to handleResponse.
        viewModel.result.observe(this) { result ->
            handleResponse(
                response = result,
                onError = { error ->
                    dismissLoadingView()
                    error.failure.message?.let { message -> showErrorSheet(message) }

                    val originalStatus = selectedCard?.isTempBlocked ?: false
                    binding.btnTempBlockCardSetting.isChecked = originalStatus
                    true
                },
                onSuccess = {
                    dismissLoadingView()
                    if (it.status == "000") {
                        // Only status "000" reaches here, and with a null selectedCard no screen
                        // opens.
                        selectedCard?.let { filterCard ->
                            val intent = Intent(this, BlockCardSuccessActivity::class.java).apply {
                                // The response and the card travel to BlockCardSuccessActivity
                                // under these two extra keys.
                                putExtra("EXTRA_BLOCK_CARD_RESPONSE", it)
                                putExtra("EXTRA_CARD_LIST_DISPLAY", filterCard)
                            }
                            startActivity(intent)
                        }
                    } else {
                        // Any other status shows a fixed error string rather than a message from
                        // the response.
                        showErrorSheet(getString(R.string.BLCA_015))

                        val originalStatus = selectedCard?.isTempBlocked ?: false
                        // Setting isChecked fires the switch's OnCheckedChangeListener when the
                        // state actually changes, so this reset also reaches
                        // BlockCardSwitchListener.
                        binding.btnTempBlockCardSetting.isChecked = originalStatus
                    }
                }
            )
        }
    }

    override fun setUpViews() {
        initCustomToolbar(type = "SIMPLE")

        // A missing extra leaves every view unbound and no switch listener attached.
        selectedCard = intent.getParcelableExtra("EXTRA_SELECTED_CARD")
        selectedCard?.let { card ->
            binding.apply {
                ivCard.loadImage(card.imageUrl)
                tvCardName.text = card.cardName.orEmpty()
                tvCardNumber.text = card.cardNumber?.trim().orEmpty()

                // Null flags count as false. Example: isBlocked = true forces the switch off and
                // disabled whatever isTempBlocked is, while isBlocked = false with isTempBlocked =
                // true shows the switch on.
                val isTemp = card.isTempBlocked ?: false
                val isPerm = card.isBlocked ?: false

                if (isPerm) {
                    btnTempBlockCardSetting.isChecked = false
                    btnTempBlockCardSetting.isEnabled = false

                    tvDescriptionTempBlockCardSetting.text = getString(R.string.BLC_023)

                    // The contact button layout and the description appear only for a permanently
                    // blocked card.
                    layoutButton.visibility = View.VISIBLE
                    clDescCardBlock.visibility = View.VISIBLE

                    // A null descriptionValue is formatted as an empty string.
                    tvDescCardBlock.text = getString(R.string.BLC_024, card.descriptionValue ?: "")

                    btnContact.apply {
                        // The system touch slop and two mutable float holders go to
                        // BlockCardDialTouchListener, giving it values it can update across touch
                        // events; the button and the activity are passed as well.
                        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                        val startX = Ref.FloatRef()
                        isClickable = true
                        val startY = Ref.FloatRef()
                        setOnTouchListener(
                            BlockCardDialTouchListener(
                                startX,
                                startY,
                                touchSlop,
                                this,
                                this@BlockCardActivity
                            )
                        )
                    }
                } else {
                    btnTempBlockCardSetting.isChecked = isTemp
                }

                // initialChecked is the card's isTempBlocked even when the switch was forced off
                // above for a permanently blocked card.
                btnTempBlockCardSetting.setOnCheckedChangeListener(
                    BlockCardSwitchListener(
                        activity = this@BlockCardActivity,
                        binding = card,
                        initialChecked = isTemp
                    )
                )
            }
        }
    }

    /**
     * Back only finishes this screen.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * The lint suppression covers ACTION_CALL, which needs the call permission; the call starts
     * only after the grant results report it as given.
     */
    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 0 is handled; after a denial where no rationale can be shown for any
        // permission, nothing further happens.
        when (requestCode) {
            0 -> {
                if (PermissionUtils.isGranted(*grantResults)) {
                    startActivity(Intent(Intent.ACTION_CALL, contactNumber.toTelUri()))
                } else if (CALL_PERMISSIONS.any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }) {
                    // A denial asks for CALL_PERMISSIONS again while the system can still show the
                    // request.
                    PermissionUtils.requestPermissions(this, *CALL_PERMISSIONS)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the screen becomes visible, so returning from another screen logs the
        // screen view and the page_load event again.
        ScreenViewTracker.logScreenView(this, R.string.blockcard, R.string.blockcard)
        AnalyticsTracker.track(
            activity = this,
            eventName = "track_event",
            params = mapOf(
                "event_category" to "temp_block",
                "event_action" to "page_load",
                "event_label" to "temporary_block"
            )
        )
    }
}
