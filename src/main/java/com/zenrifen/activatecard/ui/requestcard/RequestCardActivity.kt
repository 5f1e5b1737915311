/*
 * Shows the screen for requesting a physical card, for a card passed in through the intent.
 * setUpViews fetches the card's collection details and wires the slide button to send the physical
 * card request. observeViewModel fills the address and channel from the first response. On success
 * of the second, it opens the success screen with both results. The first phone number in the
 * contact text is made tappable through PhoneCallSpan.
 */
package com.zenrifen.activatecard.ui.requestcard

import app.activate.BaseActivateActivity
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.ui.binding.RequestCardBinding
import app.card.CardInfo2 as CardInfo
import app.databinding.CardInfoBinding
import com.zenrifen.activatecard.ui.success.RequestCardSuccessActivity
import com.zenrifen.apilayer.repository.customer.CardCollectionRequest
import com.zenrifen.apilayer.repository.customer.CardCollectionResponse
import com.zenrifen.apilayer.repository.customer.RequestPhysicalCardRequest
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.toTelUri
import com.zenrifen.core.widget.SlideToConfirmButton
import app.requestcard.RequestCardSuccessDisplay
import livedata.observeNotNull
import org.koin.androidx.viewmodel.ext.android.viewModel
import permission.PermissionUtils

class RequestCardActivity : BaseActivateActivity<RequestCardBinding>() {

  companion object {
    /**
     * Lower bound for the phone match offsets in setUpViews: a match at offsets 10 to 22 gets the
     * span, but one starting at offset 0 does not.
     */
    const val DEFAULT_VALUE = 0
  }

  /**
   * Inflates the layout and looks up each required view in a fixed order. It keeps only the six
   * views RequestCardBinding takes; the others are only checked to exist. If any lookup fails,
   * control leaves the run block and the method throws, naming the id that was not found.
   */
  override fun getViewBinding(): RequestCardBinding {
		val rootView = layoutInflater.inflate(R.layout.activity_request_card, null, false)
		// Id of the view looked up last, reported when it is missing
		var missingId = R.id.btnNext
		run {
			// return@run leaves only the run lambda, so a missing view falls through to the throw
			// below rather than returning from getViewBinding.
			val btnNext = ViewBindings.findChildViewById<SlideToConfirmButton>(rootView, missingId) ?: return@run
			missingId = R.id.ivRemark
			ViewBindings.findChildViewById<AppCompatImageView>(rootView, missingId) ?: return@run
			missingId = R.id.layoutAddress
			ViewBindings.findChildViewById<LinearLayoutCompat>(rootView, missingId) ?: return@run
			missingId = R.id.layoutCardInfo
			val cardInfoView = ViewBindings.findChildViewById<View>(rootView, missingId) ?: return@run
			// The card info area is an included layout, so it is wrapped in its own binding
			// instead of used as a bare view.
			val layoutCardInfo = CardInfoBinding.bind(cardInfoView)
			missingId = R.id.layoutContent
			ViewBindings.findChildViewById<LinearLayoutCompat>(rootView, missingId) ?: return@run
			missingId = R.id.layoutRemark
			ViewBindings.findChildViewById<LinearLayoutCompat>(rootView, missingId) ?: return@run
			missingId = R.id.scrollView
			ViewBindings.findChildViewById<NestedScrollView>(rootView, missingId) ?: return@run
			missingId = R.id.tvAddress
			val tvAddress = ViewBindings.findChildViewById<AppCompatTextView>(rootView, missingId) ?: return@run
			missingId = R.id.tvAddressTitle
			ViewBindings.findChildViewById<AppCompatTextView>(rootView, missingId) ?: return@run
			missingId = R.id.tvChannel
			val tvChannel = ViewBindings.findChildViewById<AppCompatTextView>(rootView, missingId) ?: return@run
			missingId = R.id.tvContact
			val tvContact = ViewBindings.findChildViewById<AppCompatTextView>(rootView, missingId) ?: return@run
			missingId = R.id.tvRemark
			ViewBindings.findChildViewById<AppCompatTextView>(rootView, missingId) ?: return@run
			missingId = R.id.tvTitle
			ViewBindings.findChildViewById<AppCompatTextView>(rootView, missingId) ?: return@run
			missingId = R.id.vDivider
			ViewBindings.findChildViewById<View>(rootView, missingId) ?: return@run
			return RequestCardBinding(
				rootView as ConstraintLayout, btnNext, layoutCardInfo, tvAddress, tvChannel, tvContact
			)
		}
		// missingId still holds the id whose lookup returned null, because it is updated just
		// before each lookup.
		val resourceName = rootView.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

  /**
   * cardInfo must be set from the intent before the block below reads it. If the extra is absent,
   * cardInfo stays null, no collection request is sent, and the card views and slide action are
   * left unset.
   */
  override fun setUpViews() {
		initCustomToolbar(type = "SIMPLE")

	  // The extra holds a whole CardInfo despite its key. A null cardNumber is sent as an empty
	  // string.
	  intent.getParcelableExtra<CardInfo>("EXTRA_CARD_NUMBER")?.let {
      cardInfo = it
			viewModel.getCardCollection(CardCollectionRequest(
        it.cardNumber.orEmpty()
      ))
	  }

    cardInfo?.let { data ->
      binding.run {
	      layoutCardInfo.run {
	        layoutPoints.hide()
	        ivCardArtwork.loadImage(data.artworkUrl)
	        tvCardName.text = data.cardName
	        tvCardNumber.text = data.cardNoMask
		    }

				// Each slide sends a new request; its result arrives through physicalCardResult in
				// observeViewModel.
				btnNext.setOnSlide {
          viewModel.requestPhysicalCard(RequestPhysicalCardRequest(
						data.cardNumber.orEmpty()
					))
		    }
	    }
    }

		val text = getString(R.string.RPHY_17)
		val spannable = SpannableString(text)
		val clickableSpan = PhoneCallSpan(this)

		// Patterns.PHONE finds the first run of characters that looks like a phone number in the
		// localized text.
		val matcher  = Patterns.PHONE.matcher(text)

		// Only the first phone number in the text is made clickable
		if (matcher.find()) {
			val matchStart = matcher.start()
			val matchEnd = matcher.end()

			if (matchStart > DEFAULT_VALUE && matchEnd > DEFAULT_VALUE && matchStart < matchEnd) {
				spannable.setSpan(clickableSpan, matchStart, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			}
		}

		binding.tvContact.run {
			setText(spannable)
			// LinkMovementMethod is what routes taps to the ClickableSpan. The transparent
			// highlight hides the selection colour on press.
			movementMethod = LinkMovementMethod.getInstance()
			highlightColor = Color.TRANSPARENT
		}
	}

	override fun observeViewModel() {
		super.observeViewModel()

		// This is the only place cardCollection is assigned, and only on a successful response.
		viewModel.cardCollectionResult.observeNotNull(this) { res ->
			handleResponse(res,
				onSuccess = {
					cardCollection = it
					binding.tvChannel.text = it.cardCollectionMethod
					binding.tvAddress.text = it.address
				}
			)
		}

		viewModel.physicalCardResult.observeNotNull(this) { res ->
			handleResponse(res,
				onSuccess = {
					val hasCollection = ::cardCollection.isInitialized
					val successDescription =  RequestCardSuccessDisplay(
						address = if (hasCollection) cardCollection.address else "",
						method = if (hasCollection) cardCollection.cardCollectionMethod else "",
						refNo = it.responseNumber,
						transactionDateTime = it.responseDateTime,
						displayName = if (hasCollection) cardCollection.displayName else ""
					)

					cardInfo?.let {  card ->
						Intent(this, RequestCardSuccessActivity::class.java).run {
							putExtra("EXTRA_SUCCESS_DISPLAY", successDescription)
							putExtra("EXTRA_CARD_LIST_DISPLAY", card)
							startActivity(this)
						}
					}
				}
			)
		}
	}

	@SuppressLint("MissingPermission")
	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Only answers the request made by PhoneCallSpan with code 1; if permission is denied,
		// nothing happens.
		if (requestCode != 1) return
		if (PermissionUtils.isGranted(*grantResults)) {
			Intent(Intent.ACTION_DIAL, "+15555550100".toTelUri()).let {
				startActivity(it)
			}
		}
	}

  /**
   * Resolved lazily through Koin, so it is first created when setUpViews touches it.
   */
  val viewModel by viewModel<RequestCardViewModel>()
  var cardInfo: CardInfo? = null
  lateinit var cardCollection: CardCollectionResponse
}
