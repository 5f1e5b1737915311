package com.zenrifen.calvavia.ui.connectpartnerinfo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseActivity
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.showActivityError
import com.zenrifen.core.util.loadImage
import com.zenrifen.calvavia.di.CalvaViaModule
import com.zenrifen.calvavia.ui.mastercardconnected.MastercardConnectedActivity
import databinding.ActivityConnectPartnerInfoBinding
import extension.observeLiveData
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.v_2
import app.merchant.MerchantDisplay
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.store.AppPreferences

class ConnectPartnerInfoActivity : BaseActivity(){
    object IntentCreator {
        fun createIntent(
            context: BaseActivity,
            merchant: MerchantDisplay,
            cardDisplay: CardInfo2?,
        ): Intent {
            val intent = Intent(context, ConnectPartnerInfoActivity::class.java)
            // Keys must match those read in onCreate. cardDisplay may be null.
            intent.putExtra("EXTRA_TOKEN_REQUEST", merchant)
            intent.putExtra("EXTRA_CARD_DISPLAY", cardDisplay)
            return intent
        }
    }

    override val di = CalvaViaModule

    private val viewModel: ConnectPartnerInfoViewModel by viewModel()
    val prefs: AppPreferences by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<AppPreferences>() }

    private lateinit var binding: ActivityConnectPartnerInfoBinding

    private var tokenRequest: MerchantDisplay? = null
    private var cardDisplay: CardInfo2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityConnectPartnerInfoBinding.inflate(layoutInflater)
        // A missing extra leaves its field null, and the matching section below is skipped.
        intent?.also { intent ->
            cardDisplay = intent.getParcelableExtra("EXTRA_CARD_DISPLAY")
            tokenRequest = intent.getParcelableExtra("EXTRA_TOKEN_REQUEST")
        }

        initCustomToolbar(leftType = "DASHBOARD_ICON")
        // With no merchant, the title is the prefix text followed by a trailing space.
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
            binding.tvCardNo.text = v_2.p(cardNumber)
            binding.ivCardInformation.loadImage(cardImage)
        }

        // The confirm button handles taps through a custom touch listener
        val confirmButton = binding.btnConfirm
        val touchSlop = android.support.v4.media.a_2.c(confirmButton)
        val touchStartX = Ref.FloatRef()
        val touchStartY = android.support.v4.media.a_2.v(confirmButton, true)
        confirmButton.setOnTouchListener(
            ConfirmButtonTouchListener(touchStartX, touchStartY, touchSlop, confirmButton, this)
        )
    }

    override fun observeViewModel() {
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

                // Takes the first method of each type whose URI passes the check. A null list or
                // no match gives an empty string.
                val androidUrl = response.availablePushMethods?.find { method ->
                    method.type == "ANDROID" && v_2.O(method.uri)
                }?.uri ?: ""
                val webUrl = response.availablePushMethods?.find { method ->
                    method.type == "WEB" && v_2.O(method.uri)
                }?.uri ?: ""

                // A null list or no passing receipt gives an empty string.
                val receipts = response.pushAccountReceipts?.find { receipt ->
                    v_2.O(receipt.pushAccountReceipt)
                }?.pushAccountReceipt ?: ""
                val signature = response.signature ?: ""
                // A missing flag falls back to the receipts-based query.
                val androidData = response.tokenRequestorSignatureSupport ?: false
                // Android URI first, web URI as fallback
                val uri = if (v_2.O(androidUrl)) androidUrl else webUrl
                // Stored before leaving the app; onResume clears it once the connected screen is
                // opened.
                viewModel.preferences.setPushAccountReceipts(receipts)

                val deepLinkBuilder = DeepLinkBuilder()
                deepLinkBuilder.deepLink.setMastercardTokenDeeplink(uri)
                deepLinkBuilder.deepLink.setTokenRequestOrId(tokenId)
                deepLinkBuilder.deepLink.setPushAccountReceipts(receipts)
                deepLinkBuilder.deepLink.setPushAccountData(signature) // signature
                // Already percent-encoded, so it can be appended without further encoding.
                deepLinkBuilder.deepLink.setCallBackUrl("uatktcmobileapp%3A%2F%2Fmastercardtokenconnect") // deepLink to come back to app
                // Any language other than "TH" gets en_US.
                val localCode = if (currentLanguage == "TH") "th_TH" else "en_US"
                deepLinkBuilder.deepLink.setLocal(localCode)

                // Signature support picks the query: with it, only pushAccountData, callbackURL
                // and locale are sent; without it, the token requestor id and push account
                // receipts go instead. Values are appended as they are, with no URL encoding.
                val deepLinkUrl = if (androidData) {
                    StringBuilder(deepLinkBuilder.deepLink.mastercardTokenDeeplink)
                        .append("?pushAccountData=" + deepLinkBuilder.deepLink.pushAccountData) //signature
                        .append("&callbackURL=" + deepLinkBuilder.deepLink.callBackUrl) // deeplink callback back to app
                        .append("&locale=" + deepLinkBuilder.deepLink.local)
                        .toString()
                } else {
                    StringBuilder(deepLinkBuilder.deepLink.mastercardTokenDeeplink)
                        .append("?tokenRequestorld=" + deepLinkBuilder.deepLink.tokenRequestOrId)
                        .append("&pushAccountReceipts=" + deepLinkBuilder.deepLink.pushAccountReceipts) // pushAccountReceipts
                        .append("&callbackURL=" + deepLinkBuilder.deepLink.callBackUrl) // deeplink callback back to app
                        .append("&locale=" + deepLinkBuilder.deepLink.local)
                        .toString()
                }

                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl)))
                } catch (e: Exception) {
                    // A link that cannot be opened is ignored
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the external link. Extras are read from
        // prefs before the three clears below, so a later resume finds the scheme cleared and does
        // not open the connected screen again.
        if (v_2.O(prefs.masterCardScheme)) {
            val mName = tokenRequest?.merchantName ?: ""
            val cardDisplay = cardDisplay
            val connectMerchantResult = prefs.connectMerchantResult
            val intent = Intent(this, MastercardConnectedActivity::class.java)
            intent.apply {
                putExtra("EXTRA_MERCHANT_NAME", mName)
                putExtra("EXTRA_CARD_DISPLAY", cardDisplay)
                putExtra("EXTRA_CONNECT_RESULT", connectMerchantResult)
                startActivity(this)
            }

            prefs.clearPushAccountReceipts()
            prefs.clearConnectMerchantResult()
            prefs.clearMasterCardScheme()
        }
    }

}
