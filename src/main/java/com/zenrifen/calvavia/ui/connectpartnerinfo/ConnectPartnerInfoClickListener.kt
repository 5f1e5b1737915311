/*
 * Handles raw touches on the connect-partner button. A tap is accepted only when the finger lifts
 * within touchSlop of where it went down, the window is not obscured and the 800 ms debounce has
 * passed. An accepted tap builds a ConnectMerchantRequest from the activity's card and token
 * request and sets the result to Loading. It then calls the use case, whose outcome returns
 * through ConnectMerchantResultCallback into connectMerchantResult.
 */
package com.zenrifen.calvavia.ui.connectpartnerinfo

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.apilayer.repository.calvavia.connectmerchant.ConnectMerchantRequest
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.networks.model.Response
import kotlin.jvm.internal.Ref

class ConnectPartnerInfoClickListener(
  private val downX: Ref.FloatRef,
  private val downY: Ref.FloatRef,
  private val touchSlop: Int,
  private val view: Button,
  private val activity: ConnectPartnerInfoActivity
) : View.OnTouchListener {

  override fun onTouch(v: View, event: MotionEvent): Boolean {
    when (event.action) {
      // downX and downY are Ref holders set here and read by MOVE and UP, so DOWN must arrive
      // first.
      MotionEvent.ACTION_DOWN -> {
        downX.element = event.x
        downY.element = event.y
        return true
      }
      MotionEvent.ACTION_MOVE -> {
        // stay in the gesture while the finger is within the touch slop
        return !(Math.abs(event.x - downX.element) > touchSlop ||
          Math.abs(event.y - downY.element) > touchSlop)
      }
      MotionEvent.ACTION_CANCEL -> {
        return true
      }
      MotionEvent.ACTION_UP -> {
        // A release more than touchSlop pixels from the down point on either axis counts as a drag
        // and is consumed without sending anything.
        if (Math.abs(event.x - downX.element) > touchSlop ||
          Math.abs(event.y - downY.element) > touchSlop
        ) return true

        // Touches delivered while another window covers this one skip the request and fall through
        // to return false.
        if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
          val currentTime = System.currentTimeMillis()
          val btn = view

          // Non-Checkable buttons accept a tap only after more than 800 ms since the stamp left by
          // the last accepted tap. For example, after an accepted tap at 1000, a tap at 1500 is
          // dropped and leaves the stamp unchanged, while one at 1900 is accepted.
          if (currentTime - btn.getViewTagValue() <= 800L && btn !is Checkable) {
            // ignore repeated taps within the debounce interval
            return true
          }
          btn.setViewTagValue(currentTime)

          val value = activity.viewModel

          // A missing card or token request yields empty strings, and the request is still sent.
          val cardNo = activity.cardDisplay?.cardNo ?: ""
          val token = activity.tokenRequest?.tokenId ?: ""

          val requestName = activity.tokenRequest?.merchantName ?: ""

          val language = activity.getCurrentLanguage()

          val matchingType = listOf(
            "NATIONAL_IDENTIFIER",
            "ISSUER_CONSUMER_IDENTIFIER"
          )

          // Only "TH" maps to th_TH; any other language falls back to en_US.
          val languageKey = when (language) {
            "TH" -> "th_TH"
            else -> "en_US"
          }

          // Loading is posted before the call, so observers see it before any Success or Error
          // arrives.
          value.connectMerchantResult.value = Response.Loading
          val connectMerchantRequest = ConnectMerchantRequest(
            cardNo,
            token,
            requestName.toString(),
            matchingType,
            languageKey,
            "uatexampleapp://mastercardtokenconnect"
          )

          // The outcome is routed through ConnectMerchantResultCallback, which posts Success or
          // Error and saves the merchant name and card number when a response arrives.
          value.connectMerchantUseCase.invoke(connectMerchantRequest) {
            ConnectMerchantResultCallback(value, requestName.toString(), cardNo).invoke(it)
          }

          return true
        }

        // false will call PerformClick
        // true will not call PerformClick
        return false
      }
      else -> return false
    }
  }
}
