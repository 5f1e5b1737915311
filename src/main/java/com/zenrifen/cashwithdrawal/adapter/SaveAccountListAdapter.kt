/*
 * Lists saved accounts as tappable rows, each showing an account-type title, a masked account
 * number and a card image. onCreateViewHolder inflates the row and binds its three required views
 * by hand. onBindViewHolder fills those views and installs a SaveAccountTouchListener on the row
 * root. When a gesture counts as a tap, that listener calls the holder's onClickItem, which is the
 * callback given to this adapter.
 */
package com.zenrifen.cashwithdrawal.adapter

import com.zenrifen.core.util.FormatUtils

import android.view.LayoutInflater
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.zenrifen.app.R
import com.zenrifen.cashwithdrawal.ui.landing.AccountDisplayModel
import com.zenrifen.core.util.loadImage
import databinding.ItemAccountSavedBinding
import kotlin.jvm.internal.Ref

class SaveAccountListAdapter(
    private val onClickItem: (item: AccountDisplayModel) -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Reassigning this list does not refresh the RecyclerView by itself, so a notify call has to
    // follow.
    var items: List<AccountDisplayModel> = ArrayList()

    inner class SaveAccountListViewHolder constructor(
        val binding: ItemAccountSavedBinding,
        val onClickItem: (item: AccountDisplayModel) -> Unit = {}
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_account_saved, parent, false)
        // missingId is advanced just before each lookup, so the exception names the first of
        // ivCardArtwork, tvTitle and tvTitleRemaining that the layout lacks.
        var missingId = R.id.ivCardArtwork
        val ivCardArtwork = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.ivCardArtwork)
        if (ivCardArtwork != null) {
            missingId = R.id.tvTitle
            val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
            if (tvTitle != null) {
                missingId = R.id.tvTitleRemaining
                val tvTitleRemaining = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitleRemaining)
                if (tvTitleRemaining != null) {
                    val binding = ItemAccountSavedBinding(
                        view as ConstraintLayout,
                        ivCardArtwork,
                        tvTitle,
                        tvTitleRemaining
                    )
                    return SaveAccountListViewHolder(binding, onClickItem)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder returns only this holder type, so the cast holds.
        holder as SaveAccountListViewHolder
        val item = items[position]

        with(holder) {
            val context = itemView.context

            with(binding) {
                // Only the exact string "SA" selects CDW_005, and any other accountType selects
                // CDW_006.
                tvTitle.text = if (item.accountType == "SA") {
                    context.getString(R.string.CDW_005)
                } else {
                    context.getString(R.string.CDW_006)
                }
                tvTitleRemaining.text = FormatUtils.maskNumber(item.accountNo)

                val touchSlop = ViewConfiguration.get(root.context).scaledTouchSlop
                // New start-coordinate holders on every bind keep each row's gesture state
                // separate. The listener fills them on ACTION_DOWN.
                val startX = Ref.FloatRef()
                root.isClickable = true
                val startY = Ref.FloatRef()

                root.setOnTouchListener(
                    SaveAccountTouchListener(
                        startX,
                        startY,
                        touchSlop,
                        root,
                        holder,
                        item
                    )
                )

                // When imageInfo is null, the argument passed to loadImage is null.
                ivCardArtwork.loadImage(item.imageInfo?.imgUrl)
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
