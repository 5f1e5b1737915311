/*
 * Shows application status cards: each row gets the product image, name, dates and a three-step
 * progress track whose icons, badge and remark depend on the product's status string. Rows are
 * bound from the list given to the constructor, while ListAdapter is set up with a diff callback
 * keyed on appNo. Each bind attaches a new CardTouchListener to the top container. When a touch
 * ends as a tap more than 800 ms after the last accepted one, that listener calls clickListener
 * with the row's product.
 */
package com.zenrifen.ktcservices.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.zenrifen.apilayer.repository.customer.Product
import com.zenrifen.app.R
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show
import databinding.ItemApplyCardStatusBinding
import kotlin.jvm.internal.Ref

class ProductCardAdapter(
	itemCardServiceModel: List<Product>,
	onClickCardItem: (Product) -> Unit,
) : ListAdapter<Product, ProductCardAdapter.ProductCardViewHolder>(diffCallback) {

	/**
	 * Read by CardTouchListener on each accepted tap; set once in init from the constructor
	 * argument.
	 */
	val clickListener: (Product) -> Unit

	/**
	 * The list rows are drawn from; getItemCount and onBindViewHolder both use it, not the list
	 * held by ListAdapter.
	 */
	val products = itemCardServiceModel

	init {
		this.clickListener = onClickCardItem
	}

	/**
	 * Two products are the same item when appNo matches, and unchanged when equals returns true.
	 */
	class ProductDiffCallback : DiffUtil.ItemCallback<Product>() {
		override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean =
			oldItem.appNo == newItem.appNo

		override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean =
			oldItem == newItem
	}

	companion object {
		/**
		 * One shared instance handed to the ListAdapter constructor.
		 */
		val diffCallback = ProductDiffCallback()
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductCardViewHolder {
		// Inflated with the parent's context and not attached, since RecyclerView attaches the row
		// itself.
		val view = LayoutInflater.from(parent.context).inflate(R.layout.item_apply_card_status, parent, false)

		// fail on the first required child view that is missing from the layout
		fun missingView(id: Int): Nothing =
			throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

		val ivCard = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.ivCard)
			?: missingView(R.id.ivCard)
		val ivStepOne = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivStepOne)
			?: missingView(R.id.ivStepOne)
		val ivStepThree = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivStepThree)
			?: missingView(R.id.ivStepThree)
		val ivStepTwo = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivStepTwo)
			?: missingView(R.id.ivStepTwo)
		val llApproveDate = ViewBindings.findChildViewById<Group>(view, R.id.llApproveDate)
			?: missingView(R.id.llApproveDate)
		// Views not kept in the binding are still looked up, so a layout missing any of them fails
		// here with that view's resource name.
		ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.llBottomContainer)
			?: missingView(R.id.llBottomContainer)
		ViewBindings.findChildViewById<View>(view, R.id.llDashLine1)
			?: missingView(R.id.llDashLine1)
		ViewBindings.findChildViewById<View>(view, R.id.llDashLine2)
			?: missingView(R.id.llDashLine2)
		ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.llDate)
			?: missingView(R.id.llDate)
		ViewBindings.findChildViewById<Guideline>(view, R.id.llGuideline)
			?: missingView(R.id.llGuideline)
		ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.llStep)
			?: missingView(R.id.llStep)
		ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.llTopContainer)
			?: missingView(R.id.llTopContainer)
		// The inflated root must be a ConstraintLayout; it is passed twice to the binding.
		val root = view as ConstraintLayout
		val tvCardName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCardName)
			?: missingView(R.id.tvCardName)
		val tvCardStatus = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCardStatus)
			?: missingView(R.id.tvCardStatus)
		val tvDateValue = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDateValue)
			?: missingView(R.id.tvDateValue)
		val tvRemark = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvRemark)
			?: missingView(R.id.tvRemark)
		val tvStepOne = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvStepOne)
			?: missingView(R.id.tvStepOne)
		val tvStepThree = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvStepThree)
			?: missingView(R.id.tvStepThree)
		val tvStepTwo = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvStepTwo)
			?: missingView(R.id.tvStepTwo)
		ViewBindings.findChildViewById<View>(view, R.id.vLine)
			?: missingView(R.id.vLine)
		ViewBindings.findChildViewById<View>(view, R.id.vLine2)
			?: missingView(R.id.vLine2)

		val binding = ItemApplyCardStatusBinding(
			root, ivCard, ivStepOne, ivStepThree, ivStepTwo, llApproveDate, root,
			tvCardName, tvCardStatus, tvDateValue, tvRemark, tvStepOne, tvStepThree, tvStepTwo
		)
		return ProductCardViewHolder(binding)
	}

	override fun getItemCount(): Int = products.size

	override fun onBindViewHolder(holder: ProductCardViewHolder, position: Int) {
		// An out-of-range position throws IndexOutOfBoundsException.
		val model = this.products[position]
		val binding = holder.binding
		val context = binding.root.context

		binding.apply {
			ivCard.loadImage(model.imageUrl)

			tvCardName.text = model.productName
			tvDateValue.text = model.actDate
			// Step one shows its label and the creation value on a second line.
			tvStepOne.text = "${context.getString(R.string.AAC_030)}\n${model.appCreate}"
			tvStepTwo.text = context.getString(R.string.AAC_031)
			tvCardStatus.show()

			// The approve-date group is shown only for DT_REJECT, DT_APPROVE and DT_CANCEL;
			// DT_PROGRESS or any other status hides it.
			llApproveDate.visibility =
				if (model.status != "DT_REJECT" && model.status != "DT_APPROVE" && model.status != "DT_CANCEL")
					View.GONE
				else
					View.VISIBLE

			// Every branch below sets all three step icons, the third step text and the remark, so
			// a recycled row keeps none of these from its previous product.
			val cardStatus = model.status

			// A status not matched here hides the badge and clears the third step and remark.
			when (cardStatus) {
				"DT_PROGRESS" -> {
					// In progress: the first two steps are marked done, the third is left empty,
					// and the badge is yellow.
					tvCardStatus.text = context.getString(R.string.AAC_026)
					tvCardStatus.setTextColor(context.getColor(R.color.appYellowKhaki))
					tvCardStatus.setBackgroundResource(R.drawable.bg_round_50_yellow)

					ivStepOne.setImageResource(R.drawable.ic_radio_approved)
					ivStepTwo.setImageResource(R.drawable.ic_radio_approved)
					ivStepThree.setImageResource(R.drawable.ic_radio_empty)

					tvStepThree.text = context.getString(R.string.AAC_032)

					tvRemark.text = context.getString(R.string.AAC_040)
				}

				"DT_APPROVE" -> {
					// Approved: all three steps are done and the badge is green.
					tvCardStatus.text = context.getString(R.string.AAC_027)
					tvCardStatus.setTextColor(context.getColor(R.color.appLightGreenStatus))
					tvCardStatus.setBackgroundResource(R.drawable.bg_round_50_green)

					ivStepOne.setImageResource(R.drawable.ic_radio_approved)
					ivStepTwo.setImageResource(R.drawable.ic_radio_approved)
					ivStepThree.setImageResource(R.drawable.ic_radio_approved)

					tvStepThree.text = context.getString(R.string.AAC_034)

					tvRemark.text = context.getString(R.string.AAC_041)
				}

				"DT_REJECT" -> {
					// Rejected and cancelled both end the track with the rejected icon; they
					// differ in badge colour, third-step label and remark.
					tvCardStatus.setTextColor(context.getColor(R.color.appDarkRedStatus))
					tvCardStatus.text = context.getString(R.string.AAC_028)
					tvCardStatus.setBackgroundResource(R.drawable.bg_round_50_red)

					ivStepOne.setImageResource(R.drawable.ic_radio_approved)
					ivStepTwo.setImageResource(R.drawable.ic_radio_approved)
					ivStepThree.setImageResource(R.drawable.ic_radio_rejected)

					tvStepThree.text = context.getString(R.string.AAC_033)

					tvRemark.text = context.getString(R.string.AAC_042)
				}

				"DT_CANCEL" -> {
					tvCardStatus.text = context.getString(R.string.AAC_029)
					tvCardStatus.setTextColor(context.getColor(R.color.appWhiteStatus))
					tvCardStatus.setBackgroundResource(R.drawable.bg_round_50_gray)

					ivStepOne.setImageResource(R.drawable.ic_radio_approved)
					ivStepTwo.setImageResource(R.drawable.ic_radio_approved)
					ivStepThree.setImageResource(R.drawable.ic_radio_rejected)

					tvStepThree.text = context.getString(R.string.AAC_035)

					tvRemark.text = context.getString(R.string.AAC_043)
				}

				else -> {
					// The badge is hidden; its text and colours stay as set by any earlier bind.
					tvCardStatus.visibility = View.GONE

					ivStepOne.setImageResource(R.drawable.ic_radio_approved)
					ivStepTwo.setImageResource(R.drawable.ic_radio_approved)
					ivStepThree.setImageResource(R.drawable.ic_radio_empty)

					tvStepThree.text = ""

					tvRemark.text = ""
				}
			}

			llTopContainer.apply {
				// Scaled touch slop in pixels: a touch that moves more than this in x or y between
				// down and up is not a click.
				val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
				// Fresh holders for the down position, shared by one listener across the events of
				// a gesture.
				val startX = Ref.FloatRef()
				val startY = Ref.FloatRef()
				isClickable = true    // to use setOnTouchListener
				// A new listener replaces any set on an earlier bind, so a tap reports the product
				// of the latest bind.
				setOnTouchListener(
					CardTouchListener(
						startX,
						startY,
						touchSlop,
						this,
						this@ProductCardAdapter,
						model
					)
				)
			}
		}
	}


	/**
	 * The holder's itemView is the binding's llTopContainer view.
	 */
	inner class ProductCardViewHolder(val binding: ItemApplyCardStatusBinding) :
		RecyclerView.ViewHolder(binding.llTopContainer) {
	}
}
