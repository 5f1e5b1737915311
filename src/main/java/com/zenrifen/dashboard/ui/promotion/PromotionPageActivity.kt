/*
 * Shows promotions in a WebView. On each onStart it asks PromotionPageViewModel for a token. The
 * observer then builds the page URL from stored preferences and that token and loads it. getCards
 * gives the card-type base class a flat card list.
 */
package com.zenrifen.dashboard.ui.promotion

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.lists.WebViewBinding
import app.card.CardInfo2
import app.store.AppPreferences
import app.store.CardTypeStore
import com.zenrifen.apilayer.repository.promo.PromotionTokenRequest
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.util.flattenAllItems
import com.zenrifen.dashboard.common.BaseCardTypeActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PromotionPageActivity : BaseCardTypeActivity() {

  companion object { const val defaultCode = 0 }

  // region Layer Architecture (Use Case)

  private val promotionViewModel by viewModel<PromotionPageViewModel>()
  private val prefs: AppPreferences by inject()
  private val cardTypeRepository: CardTypeStore by inject()
  private lateinit var binding: WebViewBinding

  // endregion

  // region BaseCardTypeActivity

  override fun getCards(): List<CardInfo2> {
    // A null card-type list yields an empty list, not null.
    return (cardTypeRepository.getAllCardTypeList())?.flattenAllItems() ?: emptyList()
  }

  // endregion

  @SuppressLint("SetJavaScriptEnabled")
  override fun observeViewModel() {

    // region viewModel.observe

    promotionViewModel.promotionTokenResult.observe(this) { result  ->
      handleResponse(result) { response ->
        dismissLoadingView()
        // With no token, no URL is loaded and the WebView keeps its current page.
        response.token?.let {
          // For example, token "abc" and language "EN" give the stored promotion URL followed by
          // "token/abc&lang=en".
          val theUrl = buildString {
            append(prefs.ktcPromoteUrlThai)
            append("token/${it}")
            append("&lang=${prefs.defaultLanguage?.lowercase()}")
          }
          binding.webView.loadUrl(theUrl)
        }
      }
    }

    // endregion
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val view = layoutInflater.inflate(R.layout.activity_promotion_page, null, false)
    // The binding is built by hand. The layout root must be a ConstraintLayout and must contain
    // R.id.webView, or the cast or !! throws.
    binding = WebViewBinding(view as ConstraintLayout, view.findViewById(R.id.webView)!!)
    setContentView(binding.root)
  }

  // Already on the promotions page: back to its top.
  override fun onIconPromotionPressed() {
    // Scrolling to 0,0 returns to the top of the loaded page without reloading it.
    binding.webView.scrollTo(0, 0)
  }

  override fun onStart() {
    super.onStart()
    // This runs in onStart, so each return to the screen fetches a fresh token and reloads the
    // page.
    promotionViewModel.getPromotionToken(
      PromotionTokenRequest("PROMOTION_APP_ID", "", "", ""))
  }
}
