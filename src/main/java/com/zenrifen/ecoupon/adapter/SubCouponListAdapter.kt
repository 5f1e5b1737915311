/*
 * Lists individual coupons, with one item_coupon row per CouponDetailItem. usedMode switches each
 * row's date line between the used date and the expiry date. Every bind fills the row directly
 * from its item and attaches a fresh SubCouponTouchListener, which reports taps through the
 * holder's onSelectedCoupon.
 */
package com.zenrifen.ecoupon.adapter

import android.view.LayoutInflater
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenrifen.apilayer.repository.coupon.CouponDetailItem
import com.zenrifen.app.R
import com.zenrifen.core.util.loadImage
import app.databinding.CouponItemBinding
import kotlin.jvm.internal.Ref

class SubCouponListAdapter(
    private val onSelectedCoupon: (CouponDetailItem) -> Unit = {},
    private val usedMode: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Callers replace this list as a whole; nothing here notifies RecyclerView when that happens.
    var items: List<CouponDetailItem> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val couponHolder = (holder as CouponViewHolder)
        val item = items[position]
        couponHolder.run {

            // usedMode picks the label and the date together: true pairs MCP_029 with usedDate,
            // and false pairs MCP_013 with expiryDate.
            val textResId = if (usedMode) {
                R.string.MCP_029
            } else {
                R.string.MCP_013
            }
            val date = if (usedMode) {
                item.usedDate
            } else {
                item.expiryDate
            }
            couponHolder.binding.run {
                ivCouponLogo.loadImage(item.icon)
                tvTitle.text = item.name
                tvDescription.text = item.desc
                // The label and the date are joined with a single space.
                tvExpireDate.text = couponHolder.itemView.context.getString(textResId) + " " + date
            }

            // The touch setup matches the active list: each bind replaces the listener with one
            // tied to this item, and touches through an obscured window are filtered out.
            with(couponHolder.binding.root) {
                val downX = Ref.FloatRef()
                val downY = Ref.FloatRef()
                val touchSlop =
                    ViewConfiguration.get(this.context).scaledTouchSlop
                filterTouchesWhenObscured = true
                setOnTouchListener(
                    SubCouponTouchListener(
                        downX, downY, touchSlop,
                        this, couponHolder, item
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CouponViewHolder(
            binding = CouponItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_coupon, parent, false)
            ),
            onSelectedCoupon
        )
    }

    // Holds only the binding and the callback the touch listener invokes; usedMode is read from
    // the adapter rather than stored here.
    class CouponViewHolder(
        val binding: CouponItemBinding,
        val onSelectedCoupon: (CouponDetailItem) -> Unit = {},
    ) : RecyclerView.ViewHolder(binding.root)
}
