/*
 * Shows active coupon groups in a RecyclerView, with one item_coupon row per ActiveDetailItem.
 * onCreateViewHolder inflates the row and hands the selection callback and the highlighted flag to
 * each CouponViewHolder. onBindViewHolder fills the row from the item's total and its first coupon
 * detail, then attaches a fresh CouponTouchListener. That listener calls the holder's
 * onSelectedCoupon when it recognises a tap.
 */
package com.zenrifen.ecoupon.adapter

import android.view.LayoutInflater
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zenrifen.apilayer.repository.coupon.ActiveDetailItem
import com.zenrifen.app.R
import com.zenrifen.core.util.loadImage
import app.databinding.CouponItemBinding
import kotlin.jvm.internal.Ref

internal class CouponListAdapter(
    private val onSelectedCoupon: (ActiveDetailItem) -> Unit = {},
    private val highlighted: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Callers replace this list as a whole, and the adapter sends no change notification of its
    // own when it is reassigned.
    var items: List<ActiveDetailItem> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CouponViewHolder instances.
        val couponHolder = (holder as CouponViewHolder)
        val item = items[position]
        couponHolder.run {
            // A null total counts as 0. With a total of 3, the stacked background and the badge
            // both show "x3". With 0 or 1 both are hidden, though the badge text is still set.
            val count = item.total ?: 0
            binding.clManyCoupon.isVisible = count > 1
            binding.tvCountCoupon.run {
                isVisible = count > 1
                text = "x${count}"
            }


            // Only the first detail is shown. If couponDetail is null or empty, these views are
            // cleared on this bind.
            item.couponDetail?.firstOrNull()?.let { detail ->
                binding.ivCouponLogo.loadImage(detail.icon)
                binding.tvTitle.text = detail.name
                binding.tvDescription.text = detail.desc
                binding.tvExpireDate.text =
                    couponHolder.itemView.context.getString(R.string.MCP_013) + " " + detail.expiryDate
            } ?: run {
                binding.ivCouponLogo.loadImage(null)
                binding.tvTitle.text = ""
                binding.tvDescription.text = ""
                binding.tvExpireDate.text = ""
            }

            // This reads the flag stored in the holder, which is the adapter's highlighted value,
            // so every row gets the same date colour.
            val expireDateColor = if (couponHolder.highlighted) {
                R.color.appLightPink
            } else {
                R.color.appGrayTextDisable
            }

            binding.tvExpireDate.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    expireDateColor
                )
            )

            // Each bind installs a new listener with its own down-position boxes, replacing the
            // one left by whatever item this recycled view showed before.
            // filterTouchesWhenObscured makes Android drop touches while another window covers
            // this one.
            with(couponHolder.binding.root) {
                val downX = Ref.FloatRef()
                val downY = Ref.FloatRef()
                val touchSlop =
                    ViewConfiguration.get(this.context).scaledTouchSlop
                filterTouchesWhenObscured = true
                setOnTouchListener(CouponTouchListener(downX, downY, touchSlop, this, couponHolder, item))
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CouponViewHolder(
            binding = CouponItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_coupon, parent, false)
            ),
            onSelectedCoupon,
            highlighted
        )
    }

    internal class CouponViewHolder(
        val binding: CouponItemBinding,
        val onSelectedCoupon: (ActiveDetailItem) -> Unit = {},
        val highlighted: Boolean,
    ) : RecyclerView.ViewHolder(binding.root)

}
