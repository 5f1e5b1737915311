/*
 * Handles raw touches on the link-card button, using the same slop, obscured-window and 800 ms
 * debounce checks as the connect-partner listener. When the activity's isWifiConnected check
 * returns true, an accepted tap calls showWifiError and goes nowhere. Otherwise, with a selected
 * card, it opens the merchant list for that card. With no selected card, it gathers every card in
 * cardTypeStore, filters them and opens card selection with the token request id.
 */
package com.zenrifen.calvavia.ui.linkcardinfo

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import app.card.CardInfo2
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.isWifiConnected
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.extension.showWifiError
import com.zenrifen.calvavia.ui.merchant.MerchantListActivity
import com.zenrifen.calvavia.ui.selectcard.SelectCardActivity
import kotlin.jvm.internal.Ref

class LinkCardInfoClickListener(
  private val downX: Ref.FloatRef,
  private val downY: Ref.FloatRef,
  private val touchSlop: Int,
  private val view: Button,
  private val activity: LinkCardInfoActivity,
) : View.OnTouchListener {

  override fun onTouch(v: View, event: MotionEvent): Boolean {
    when (event.action) {
      // These Ref holders are written only here and read by MOVE and UP, so a gesture must begin
      // with DOWN.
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
        // Moving more than touchSlop pixels on either axis before release makes this a drag, which
        // is consumed with no navigation.
        if (Math.abs(event.x - downX.element) > touchSlop ||
          Math.abs(event.y - downY.element) > touchSlop
        ) return true

        if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
          val currentTime = System.currentTimeMillis()
          val btn = view

          // Checkable buttons skip the debounce. Other buttons drop taps within 800 ms of the last
          // accepted one, and a dropped tap does not refresh the stamp.
          if (currentTime - btn.getViewTagValue() <= 800L && btn !is Checkable) {
            // ignore repeated taps within the debounce interval
            return true
          }
          btn.setViewTagValue(currentTime)

            val activity = activity

            if (activity.isWifiConnected()) {
                activity.showWifiError()
            } else {
                // With a selected card, the merchant list opens with it under EXTRA_CARD_DISPLAY,
                // and the card store is never read.
                val cardDisplay = activity.selectedCard
                if (cardDisplay != null) {
                    // to merchant
                    val intent = Intent(activity, MerchantListActivity::class.java)
                    intent.putExtra("EXTRA_CARD_DISPLAY", cardDisplay)
                    activity.startActivity(intent)
                } else {
                    // to selectcard
                    val cardTypeList = activity.cardTypeStore.getAllCardTypeList()
                    val cardList = arrayListOf<CardInfo2>()
                    cardTypeList?.let {
                      val cardTypeDisplayList = it

                      cardTypeDisplayList.forEach {
                        val cardGroupDisplayList = it
                        val cardInfoDisplayList = arrayListOf<CardInfo2>()

                        cardGroupDisplayList.group.forEach {
                          val cardGroupDisplay = it
                          val cardInfo2List = cardGroupDisplay.lists ?: arrayListOf()
                          cardInfoDisplayList.addAll(cardInfo2List)
                        }

                        cardList.addAll(cardInfoDisplayList)
                      }
                    }
                    var filterCardList = arrayListOf<CardInfo2>()
                    filterCardList.addAll(cardList)
                    // Keeps cards whose brand contains "master" case-sensitively, so "mastercard"
                    // passes and "Mastercard" fails. Each card must also be active, not blocked,
                    // not expired and token eligible, and a null in any of these flags excludes
                    // it.
                    filterCardList =
                        filterCardList.filter { it.cardBrand?.contains("master", false) == true && it.isActive == true && it.isBlocked == false && it.isExpired == false && it.isTokenEligible == true } as ArrayList<CardInfo2>
                    val tokenRequestId = activity.tokenRequestId
                    val intent = Intent(activity, SelectCardActivity::class.java)
                    intent.putParcelableArrayListExtra("EXTRA_CARD_LIST", filterCardList)
                    // SelectCardActivity receives the filtered list, which may be empty, together
                    // with the token request id.
                    intent.putExtra("EXTRA_TOKEN_REQUEST_ID", tokenRequestId)
                    activity.startActivity(intent)
                }
            }

          // false will call PerformClick
          // true will not call PerformClick
          return true
        }

        // Touches delivered while the window is obscured skip navigation and return false.
        return false
      }
      else -> return false
    }
  }
}
