/*
 * Lets the user push the card chosen on the previous screen into Google Pay through the TapAndPay
 * issuer API. Each onResume passes the card and a fresh TapAndPay client to the view model, posts
 * the card preview and asks it to list tokens. View model LiveData then fills the preview, the
 * availability label and the language-matched add button. Tapping that button fetches an opaque
 * payment card with the PIN reference token, and the getOpc observer turns it into a push-tokenize
 * request whose successful result (request code 3) sets the view model's visibility to true.
 */
package com.zenrifen.cardinfo.ui.linkgooglepay

import analytics.AnalyticsTracker
import android.content.Intent
import android.util.Log
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tapandpay.issuer.UserAddress
import com.zenrifen.cardinfo.base.NewBaseCardInfoActivity
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.setLoadingState
import com.zenrifen.core.extension.showActivityError
import com.zenrifen.core.util.debouncedTapListener
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.setVisibleOrInvisible
import databinding.ActivityPayGoogleLinkBinding
import extensions.observe
import app.card.CardInfo2 as CardInfo
import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.viewModel

class LinkGooglePayActivity : NewBaseCardInfoActivity<ActivityPayGoogleLinkBinding>() {
    val viewModel: LinkGooglePayViewModel by viewModel()
    /**
     * Evaluated once when the activity object is constructed, so the Thai/English button choice
     * stays fixed for this instance.
     */
    private val isThaiLanguage = getCurrentLanguage() == "TH"
    /**
     * Null when the bundle or the card is missing; onResume then skips all setup, so nothing is
     * fetched or shown for the card.
     */
    private val selectedCard by lazy { intent.getBundleExtra("BUNDLE_BUNDLE")?.getParcelable<CardInfo>("SELECTED_CARD") }
    val refPinToken by lazy {
        val bundleData = intent.getBundleExtra("BUNDLE_BUNDLE")
        // Falls back to an empty string when absent and is passed unchanged to fetchWalletOpc on
        // every tap.
        bundleData?.getString("EXTRA_PIN_REF_TOKEN") ?: ""
    }

    override fun getViewBinding(): ActivityPayGoogleLinkBinding = ActivityPayGoogleLinkBinding.inflate(layoutInflater)

    override fun init() {
        super.init()
        AnalyticsTracker.trackEvent(this, "track_event", mapOf(
            "event_category" to "google_pay",
            "event_action" to "page_load",
            "event_label" to "google_pay"
        ))
    }

    override fun observeViewModel() {
        observe(viewModel.booleanResponse, this) {
            // Both response streams only drive the loading state and error display; success does
            // nothing here.
            handleResponse(it, { loading -> setLoadingState(loading) }, { error ->
                showActivityError(error)
                true
            }, onSuccess = {})
        }
        observe(viewModel.getOpcResponse(), this) {
            handleResponse(it, { loading -> setLoadingState(loading) }, { error ->
                showActivityError(error)
                true
            }, onSuccess = {})
        }
        observe(viewModel.completed, this) {
            // Request code 4 starts the wallet creation flow
            viewModel.tapAndPayClient.createWallet(this@LinkGooglePayActivity, 4)
            setLoadingState(false)
        }
        observe(viewModel.tripleData, this) { triple ->
            binding.lCardInfoSliderView.apply {
                this.tvCardName.text = triple.first
                this.tvCardNumber.text = triple.second
                this.ivCardArtwork.loadImage(triple.third)
            }
        }
        observe(viewModel.visible, this) {
            binding.tvServiceGooglePayAvailable.setVisibleOrInvisible(it)
        }
        // Only the button for the current language can appear; the other one is always kept hidden
        // whatever the value.
        observe(viewModel.hidden, this) { isVisible ->
            if (isThaiLanguage) {
                binding.ivServiceGooglePayAddToTh.setVisibleOrInvisible(isVisible)
                binding.ivServiceGooglePayAddToEn.setVisibleOrInvisible(false)
            } else {
                binding.ivServiceGooglePayAddToEn.setVisibleOrInvisible(isVisible)
                binding.ivServiceGooglePayAddToTh.setVisibleOrInvisible(false)
            }
        }
        // Each emitted token string is sent as UTF-8 bytes; last digits come from takeLast, so
        // "1234567890123456" gives "3456" and a shorter number is used whole.
        observe(viewModel.getOpc(), this) { token ->
            try {
                val address = UserAddress.newBuilder()
                    .setName(viewModel.selectedCard.holderName ?: "")
                    .build()
                val request = PushTokenizeRequest.Builder()
                    .setOpaquePaymentCard(token.toByteArray())
                    .setNetwork(4)
                    .setTokenServiceProvider(4)
                    .setDisplayName(viewModel.selectedCard.cardName ?: "")
                    .setLastDigits(viewModel.selectedCard.cardNumber?.takeLast(4) ?: "")
                    .setUserAddress(address)
                    .build()
                // Request code 3 is checked in onActivityResult
                viewModel.tapAndPayClient.pushTokenize(this@LinkGooglePayActivity, request, 3)
            } catch (e: JSONException) {
                Log.e("StatementListFragment.kt", "handleAddToGooglePayClick JSON: $e")
            }
        }
    }

    fun trackPushButton() {
        AnalyticsTracker.trackEvent(this, "track_event", mapOf(
            "event_category" to "google_pay",
            "event_action" to "push_button",
            "event_label" to "link_google_pay"
        ))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only code 3 is handled, and only RESULT_OK changes state; a cancelled or failed
        // tokenization leaves visibility untouched.
        when (requestCode) {
            3 -> {
                if (resultCode == RESULT_OK) {
                    viewModel.setVisibility(true)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, which re-lists tokens, so status is rebuilt each time the screen
        // returns, including after the Google Pay UI closes.
        viewModel.removePaymentReadinessListener()
        setLoadingState(false)
    }

    override fun onResume() {
        super.onResume()
        selectedCard?.let { card ->
            val tapAndPay = TapAndPay.getClient(this@LinkGooglePayActivity)
            with(viewModel) {
                this.selectedCard = card
                tapAndPayClient = tapAndPay
                // postValue delivers the preview asynchronously on the main thread, so it can
                // appear after listTokens has started.
                tripleData.postValue(
                    Triple(
                        card.cardName ?: "",
                        card.cardNoMask ?: "",
                        card.artworkUrl ?: ""
                    )
                )
                listTokens()
            }
        }
    }

    override fun setUpViews() {
        initCustomToolbar(type = "SIMPLE")
        showToolbarBackAction()
        hideToolbarExtraAction()

        // Both language buttons share the same handler; only one of them is visible at a time.
        binding.ivServiceGooglePayAddToTh.debouncedTapListener {
            trackPushButton()
            viewModel.fetchWalletOpc(refPinToken)
        }

        binding.ivServiceGooglePayAddToEn.debouncedTapListener {
            trackPushButton()
            viewModel.fetchWalletOpc(refPinToken)
        }
    }
}
