/*
 * Shows a merchant and an optional card passed in as intent extras, lets the user confirm through
 * a custom touch listener, and turns the view model's connect result into an external deep link.
 * `IntentCreator` writes the extras, and `onCreate` reads them into `tokenRequest` and
 * `cardDisplay` before filling the views. `observeViewModel` builds the link from the response and
 * those fields, then opens it with `ACTION_VIEW`. When the screen resumes with a non-empty
 * `masterCardScheme` in preferences, `onResume` forwards to the connected-result activity and
 * clears three stored preference values.
 */
package com.zenrifen.calvavia.ui.connectpartnerinfo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseActivity
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.showActivityError
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.core.util.loadImage
import com.zenrifen.calvavia.di.CalvaViaModule
import com.zenrifen.calvavia.ui.mastercardconnected.MastercardConnectedActivity
import databinding.ActivityConnectPartnerInfoBinding
import extensions.observeLiveData
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref
import app.merchant.MerchantDisplay
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.store.AppPreferences

class ConnectPartnerInfoActivity : BaseActivity(){
    /**
     * The extra keys written here must match the ones read in `onCreate`. A null `cardDisplay`
     * simply leaves the card views unfilled.
     */
    object IntentCreator {
        fun createIntent(
            context: BaseActivity,
            merchant: MerchantDisplay,
            cardDisplay: CardInfo2?,
        ): Intent {
            val intent = Intent(context, ConnectPartnerInfoActivity::class.java)
            intent.putExtra("EXTRA_TOKEN_REQUEST", merchant)
            intent.putExtra("EXTRA_CARD_DISPLAY", cardDisplay)
            return intent
        }
    }

    override val di = CalvaViaModule

    val viewModel: ConnectPartnerInfoViewModel by viewModel()
    /**
     * Resolved from Koin on first access with no locking, so it is meant to be read only from the
     * main thread, as `onResume` does.
     */
    val prefs: AppPreferences by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<AppPreferences>() }

    private lateinit var binding: ActivityConnectPartnerInfoBinding

    /**
     * Stays null when the extra is absent, and every later use falls back to an empty string or
     * skips the block.
     */
    var tokenRequest: MerchantDisplay? = null
    var cardDisplay: CardInfo2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityConnectPartnerInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Extras are read before the toolbar and views are filled, because both depend on these
        // fields.
        intent?.also { intent ->
            cardDisplay = intent.getParcelableExtra("EXTRA_CARD_DISPLAY")
            tokenRequest = intent.getParcelableExtra("EXTRA_TOKEN_REQUEST")
        }

        initCustomToolbar(type = "DASHBOARD_ICON")
        // With merchant name "Shop" this gives the `MSTO_008` string, a space, then "Shop". A
        // missing merchant leaves a trailing space.
        val title = "${getString(R.string.MSTO_008)} ${tokenRequest?.merchantName ?: ""}"
        binding.tbSecondary.setToolbarName(title)
        binding.tbSecondary.setOnBackClick {
            onBackPressed()
        }

        tokenRequest?.apply {
            binding.ivPartnerAppLogo.loadImage(merchantLogo)
            binding.tvPartnerAppName.text = merchantName
            val text = "${getString(R.string.MSTO_009)} $merchantName ${getString(R.string.MSTO_013)}"
            binding.tvConnectDescription.text = text
        }
        cardDisplay?.apply {
            binding.tvCardName.text = cardName
            // Only the masked form of the card number is displayed.
            binding.tvCardNo.text = FormatUtils.maskNumber(cardNumber)
            binding.ivCardInformation.loadImage(imageUrl)
        }

        // The confirm button handles taps through a custom touch listener
        val confirmButton = binding.btnConfirm
        // The platform's scaled touch-slop distance is handed to the listener.
        val touchSlop = android.view.ViewConfiguration.get(confirmButton.context).scaledTouchSlop
        // Mutable float holders are shared with the listener so that values it stores on one touch
        // event survive to later events.
        val touchStartX = Ref.FloatRef()
        confirmButton.isClickable = true
        val touchStartY = Ref.FloatRef()
        confirmButton.setOnTouchListener(
            ConnectPartnerInfoClickListener(touchStartX, touchStartY, touchSlop, confirmButton, this)
        )
    }

    override fun observeViewModel() {
        // `onError` returns true after hiding the loader and showing the error. Success goes to
        // the trailing lambda.
        viewModel.connectMerchantResult.observeLiveData(this) { result ->
            handleResponse(
                result,
                onError = {
                    dismissLoadingView()
                    showActivityError(it)
                    true
                }
            ) { response ->
                val tokenId = tokenRequest?.tokenId ?: ""
                val currentLanguage = getCurrentLanguage()

                // Picks the first non-null method of type "ANDROID" that has a non-empty URI. The
                // "WEB" search below works the same way, and each falls back to an empty string.
                val androidUrl = response.availablePushMethods?.find { method ->
                    method?.type == "ANDROID" && !method.uri.isNullOrEmpty()
                }?.uri ?: ""
                val webUrl = response.availablePushMethods?.find { method ->
                    method?.type == "WEB" && !method.uri.isNullOrEmpty()
                }?.uri ?: ""

                // Uses the first receipt whose value is non-empty, or an empty string if there is
                // none.
                val receipts = response.pushAccountReceipts?.find { receipt ->
                    !receipt?.pushAccountReceipt.isNullOrEmpty()
                }?.pushAccountReceipt ?: ""
                val signature = response.signature ?: ""
                // A missing flag counts as false and selects the receipt-based link form.
                val androidData = response.tokenRequestorSignatureSupport ?: false
                // Android URI first, web URI as fallback
                val uri = if (androidUrl.isNotEmpty()) androidUrl else webUrl
                // The receipt is saved to the view model's preferences before the external app is
                // opened.
                viewModel.prefs.pushAccountReceipts = receipts

                val deepLinkBuilder = DeepLinkBuilder()
                deepLinkBuilder.deepLink.mastercardTokenDeeplink = uri
                deepLinkBuilder.deepLink.tokenRequestOrId = tokenId
                deepLinkBuilder.deepLink.pushAccountReceipts = receipts
                deepLinkBuilder.deepLink.pushAccountData = signature // signature
                // This value is already percent-encoded and is appended as-is. The other values
                // are concatenated without any encoding.
                deepLinkBuilder.deepLink.callBackUrl = "uatktcmobileapp%3A%2F%2Fmastercardtokenconnect" // deepLink to come back to app
                // "TH" maps to "th_TH", and any other language, including null, maps to "en_US".
                val localCode = if (currentLanguage == "TH") "th_TH" else "en_US"
                deepLinkBuilder.deepLink.local = localCode

                // With URI "u", signature "s" and an English locale, the result is
                // "u?pushAccountData=s&callbackURL=…&locale=en_US". The else branch sends
                // `tokenRequestorId` and `pushAccountReceipts` instead.
                val deepLinkUrl = if (androidData) {
                    StringBuilder(deepLinkBuilder.deepLink.mastercardTokenDeeplink)
                        .append("?pushAccountData=" + deepLinkBuilder.deepLink.pushAccountData) //signature
                        .append("&callbackURL=" + deepLinkBuilder.deepLink.callBackUrl) // deeplink callback back to app
                        .append("&locale=" + deepLinkBuilder.deepLink.local)
                        .toString()
                } else {
                    StringBuilder(deepLinkBuilder.deepLink.mastercardTokenDeeplink)
                        .append("?tokenRequestorId=" + deepLinkBuilder.deepLink.tokenRequestOrId)
                        .append("&pushAccountReceipts=" + deepLinkBuilder.deepLink.pushAccountReceipts) // pushAccountReceipts
                        .append("&callbackURL=" + deepLinkBuilder.deepLink.callBackUrl) // deeplink callback back to app
                        .append("&locale=" + deepLinkBuilder.deepLink.local)
                        .toString()
                }

                try {
                    // `startActivity` throws when no installed app handles the link, so the
                    // exception is caught here.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl)))
                } catch (e: Exception) {
                    // A link that cannot be opened clears loading and shows the error
                    dismissLoadingView()
                    Toast.makeText(this, e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This also runs on every ordinary resume, but it only forwards once the scheme value has
        // been stored.
        if (!prefs.masterCardScheme.isNullOrEmpty()) {
            val mName = tokenRequest?.merchantName ?: ""
            // A local copy of the field is taken for the extra.
            val cardDisplay = cardDisplay
            val connectMerchantResult = prefs.connectMerchantResult
            val intent = Intent(this, MastercardConnectedActivity::class.java)
            intent.apply {
                putExtra("EXTRA_MERCHANT_NAME", mName)
                putExtra("EXTRA_CARD_DISPLAY", cardDisplay)
                putExtra("EXTRA_CONNECT_RESULT", connectMerchantResult)
                startActivity(this)
            }

            // The values are cleared after forwarding so the next resume does not forward again.
            prefs.clearPushAccountReceipts()
            prefs.clearConnectMerchantResult()
            prefs.clearMasterCardScheme()
        }
    }

}
