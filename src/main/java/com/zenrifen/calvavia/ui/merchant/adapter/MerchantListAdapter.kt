/*
 * Shows a fixed list of merchants in a RecyclerView, one row each with logo, name, a connection
 * status label and a divider. Each holder carries the click callback given to the adapter. On
 * bind, rows for unconnected merchants get a MerchantItemTouchListener that calls this callback.
 * Rows for connected merchants have their touch listener removed and are made non-clickable.
 */
package com.zenrifen.calvavia.ui.merchant.adapter

import android.view.LayoutInflater
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show
import databinding.ItemMerchantBinding
import kotlin.jvm.internal.Ref
import app.merchant.MerchantDisplay

/**
 * When no callback is passed, the default ignores clicks.
 */
class MerchantListAdapter(
    private val merchantList: List<MerchantDisplay>,
    private val onClickMerchant: (MerchantDisplay) -> Unit = MerchantListAdapterDefaultListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = merchantList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMerchantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MerchantViewHolder(binding, onClickMerchant)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates MerchantViewHolder.
        val viewHolder = holder as MerchantViewHolder
        // For example, with 3 items, position 2 equals lastIndex, so isNotLastItem is false.
        val isNotLastItem = position != merchantList.lastIndex
        val merchant = merchantList[position]
        val binding = viewHolder.binding

        binding.ivMerchantLogo.loadImage(merchant.merchantLogo)
        binding.tvMerchantName.text = merchant.merchantName

        val connectView = binding.tvMerchantConnect
        val notConnectView = binding.tvMerchantNotConnect
        val arrow = binding.ivArrow

        // Exactly one status label is visible, and the arrow appears only on unconnected rows.
        if (merchant.statusConnect) {
            arrow.hide()
            notConnectView.hide()
            connectView.show()
        } else {
            arrow.show()
            notConnectView.show()
            connectView.hide()
        }

        // Every bind makes fresh FloatRefs and a new listener. This way each row tracks its own
        // gesture start and replaces any listener left from an earlier binding of this recycled
        // view.
        if (!merchant.statusConnect) {
            val rootLayout = binding.root
            val touchSlop = ViewConfiguration.get(rootLayout.context).scaledTouchSlop
            val startX = Ref.FloatRef()
            rootLayout.isClickable = true
            val startY = Ref.FloatRef()
            rootLayout.setOnTouchListener(MerchantItemTouchListener(
                startX = startX,
                startY = startY,
                touchSlop = touchSlop,
                layout = rootLayout,
                holder = viewHolder,
                merchant = merchant
            ))
        } else {
            // A recycled row once bound to an unconnected merchant must drop its old listener, or
            // a tap would still fire the click for that earlier merchant.
            binding.root.setOnTouchListener(null)
            binding.root.isClickable = false
        }

        // The divider is hidden only on the last row.
        if (!isNotLastItem) binding.vDivider.hide() else binding.vDivider.show()
    }

    /**
     * Gives the touch listener access to the row's views and to the adapter's click callback.
     */
    class MerchantViewHolder(
        val binding: ItemMerchantBinding,
        val onClickMerchant: (MerchantDisplay) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root)
}
