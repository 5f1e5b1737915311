/*
 * Binds a list of SubCategoryModel items into cards. Each card shows a logo, a title, a point or
 * credit price, and a colour that says whether pointValue covers the price. Callers set
 * subCategoryList and pointValue directly, and bind reads both. Every bind also installs a fresh
 * CardTapListener with its own start coordinates, so taps always report the item now at that
 * position.
 */
package com.zenrifen.renvirix.ui.overall

import android.view.LayoutInflater
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.SubCategoryItemBinding
import app.redeem.SubCategoryModel
import com.zenrifen.app.R
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show
import com.zenrifen.renvirix.extensions.isEcoupon
import com.zenrifen.renvirix.extensions.subtractAmounts
import com.zenrifen.renvirix.extensions.toDoubleSafe
import kotlin.jvm.internal.Ref
import com.zenrifen.core.util.FormatUtils

class PointSubCategoryRedeemAdapter(private val onClick: (item: SubCategoryModel) -> Unit = {}) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	// Backs getItemCount and onBindViewHolder. Changing it does not refresh the list by itself.
	var subCategoryList = arrayListOf<SubCategoryModel>()
	// The balance compared against each item's price. Null, empty or "N/A" means no card counts as
	// affordable.
	var pointValue: String? = null
	
	override fun getItemCount(): Int = subCategoryList.size
	
	class SubCategoryHolder(val binding: SubCategoryItemBinding) :
		RecyclerView.ViewHolder(binding.root)
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		/**
		 * Only SubCategoryHolder is created in onCreateViewHolder, so this cast holds for the
		 * single view type.
		 */
		val subCategoryHolder = holder as SubCategoryHolder
		
		val item = subCategoryList[position]
		val pointValueInstance = pointValue
		with(subCategoryHolder) {
			with(itemView) {
				with(binding) {
					// Load item image logo
					ivLogo.loadImage(item.imageUrl)
					
					// Show out icon if isEcoupon item
					ivCouponOut.isVisible = item.isEcoupon()
					
					// Set item title
					tvTitle.apply {
						val textColorId = if (item.isEcoupon())
							R.color.appGrayTextDisable else R.color.appWhite
						setTextColor(ContextCompat.getColor(context, textColorId))
						text = item.title
					}
					
					// Set item description
					tvDescription.apply {
						text = item.description
					}
					
					// Set point label
					val pointStr = context.getString(R.string.PRD_004)
					tvPointStart.text = pointStr
					
					// Set total point from item model
					val isCashPoint = item.creditEnabled == "Y"
					// When creditEnabled is "Y", the sign, credit total and credit unit are shown
					// and totalPointText is formatted. Otherwise those views are hidden and the
					// integer totalPoint is used. Blank formatting results fall back to "0".
					when {
						isCashPoint -> {
							tvSign.show()
							tvTotalCredit.show()
							tvUnitCredit.show()
							
							val monetaryTotalPoint = FormatUtils.formatNumber(item.totalPointText)
							val creditTotalPoint = FormatUtils.formatNumber(item.totalCredit)
							
							tvTotalPoint.text = monetaryTotalPoint.ifEmpty { "0" }
							tvTotalCredit.text = creditTotalPoint.ifEmpty { "0" }
						}
						else -> {
							tvSign.hide()
							tvTotalCredit.hide()
							tvUnitCredit.hide()
							
							tvTotalPoint.text = FormatUtils.formatNumber(item.totalPoint.toString()).ifEmpty { "0" }
						}
					}
					
					// Set text color depend on value
					val isInvalidPointValue = (pointValueInstance.isNullOrEmpty())
					// Affordability is computed only when a usable pointValue exists. Otherwise
					// isEnoughPoint is false.
					val isEnoughQty = (!isInvalidPointValue && pointValueInstance != "N/A")
					val isEnoughPoint = when {
						isEnoughQty -> {
							val redeemPointValue = pointValueInstance!!.toDoubleSafe()
							val integerPointValue = item.totalPoint
							val monetaryPointValue = item.totalPointText?.toDoubleSafe()
							
							// A pointTextFlag of "N" compares against the monetary totalPointText.
							// Any other value, including null, compares against the integer
							// totalPoint.
							val isMonetaryPoint = (item.pointTextFlag == "N")
							val enoughResult = "$redeemPointValue".subtractAmounts(
								if (isMonetaryPoint) "$monetaryPointValue"
								else "$integerPointValue"
							)
							
							// A subtraction result of at least zero counts as affordable.
							enoughResult >= 0.0
						}
						else -> false
					}
					// Unaffordable items turn pink, except e-coupons, which keep the normal
					// sub-text colour even when unaffordable.
					val redeemTextColorId = if (!isEnoughPoint && !item.isEcoupon())
						R.color.appLightPink else R.color.appWhiteSubText
					val redeemViews = arrayOf(tvTotalPoint, tvUnitPoint, tvPointStart, tvSign, tvTotalCredit, tvUnitCredit)
					redeemViews.forEach { view ->
						view.setTextColor(ContextCompat.getColor(context, redeemTextColorId))
					}
					
					// Hide points layout of cashback type
					layoutPoints.isGone = item.rewardType?.let { it.trim() }.equals("cashback", true)
				}
				
				val cardView = binding.root
				val touchSlop = ViewConfiguration.get(cardView.context).scaledTouchSlop
				// New refs on every bind keep each card's down position separate from recycled
				// listeners.
				val startX = Ref.FloatRef()
				val startY = Ref.FloatRef()
				// Makes the card clickable, because the touch listener consumes events itself
				// instead of relying on a click listener.
				cardView.isClickable = true
				
				cardView.setOnTouchListener(
					CardTapListener(
						startX,
						startY,
						touchSlop,
						cardView,
						onClick,
						item
					)
				)
			}
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view =
			LayoutInflater.from(parent.context)
				.inflate(R.layout.item_point_sub_category_redeem, parent, false)
		val binding = SubCategoryItemBinding.bind(view)
		return SubCategoryHolder(binding)
	}
	
}
