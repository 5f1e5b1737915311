/*
 * Shows a list of ProductRegisterDisplay items as cards in a RecyclerView. The adapter inflates
 * item_card_service and builds ItemCardServiceBinding by hand, checking each child view, and
 * onBindViewHolder then passes the item, the language fixed at construction and the click callback
 * to the onBind extension. onBind fills in the name, a description chosen by language and two
 * images. It also installs a CardTouchListener on the card root, which turns a short tap into a
 * call of onClick. DIFF_CALLBACK lets ListAdapter match entries by productCode and rebind them
 * only when they differ.
 */
package com.zenrifen.ktcservices.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.zenrifen.app.R
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show
import databinding.ItemCardServiceBinding
import kotlin.jvm.internal.Ref
import app.product.model.ProductRegisterDisplay

/**
 * currentLanguage is fixed for the adapter's lifetime; the exact value "TH" picks the Thai
 * description and any other value picks the English one.
 */
class CardListAdapter(
    private val currentLanguage: String,
    private val onClick: (ProductRegisterDisplay) -> Unit,
) : ListAdapter<ProductRegisterDisplay, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    class CardViewHolder(val binding: ItemCardServiceBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Inflated with attachToRoot false, because RecyclerView adds the item view to itself.
         */
        val view = android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_card_service, parent, false)
        // Each child view is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.ivBackgroundCard
        val ivBackgroundCard = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.ivBackgroundCard)
        if (ivBackgroundCard != null) {
            missingId = R.id.ivCard
            val ivCard = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.ivCard)
            if (ivCard != null) {
                missingId = R.id.tvCardName
                val tvCardName = ViewBindings.findChildViewById<TextView>(view, R.id.tvCardName)
                if (tvCardName != null) {
                    missingId = R.id.tvCardNo
                    val tvCardNo = ViewBindings.findChildViewById<TextView>(view, R.id.tvCardNo)
                    if (tvCardNo != null) {
                        // The cast expects the layout's root to be a ConstraintLayout; any other
                        // root type throws ClassCastException here.
                        val root = view as ConstraintLayout
                        return CardViewHolder(
                            ItemCardServiceBinding(root, ivBackgroundCard, ivCard, tvCardName, tvCardNo)
                        )
                    }
                }
            }
        }
        /**
         * Reached only when a lookup returned null; for example, if tvCardName is absent,
         * missingId was last set to R.id.tvCardName and that resource name is reported.
         */
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a CardViewHolder.
        val context = (holder as CardViewHolder)
        val item = getItem(position)

        context.onBind(item, currentLanguage, onClick)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProductRegisterDisplay>() {
            override fun areItemsTheSame(
                oldItem: ProductRegisterDisplay,
                newItem: ProductRegisterDisplay,
            ): Boolean {
                // Two entries count as the same card when productCode matches, so a changed name
                // or image updates that card in place rather than removing and inserting it.
                return oldItem.productCode == newItem.productCode
            }

            override fun areContentsTheSame(
                oldItem: ProductRegisterDisplay,
                newItem: ProductRegisterDisplay,
            ): Boolean {
                // Relies on ProductRegisterDisplay's equals, and any difference triggers a rebind
                // of the card.
                return oldItem == newItem
            }
        }
    }
}

fun CardListAdapter.CardViewHolder.onBind(
    item: ProductRegisterDisplay,
    currentLanguage: String,
    onClick: (ProductRegisterDisplay) -> Unit,
) {
    with(binding) {
        tvCardName.text = item.productName
        tvCardNo.apply {
            show()

            // Only the exact string "TH" selects descriptionTH; "th" or any other tag falls back
            // to descriptionEN.
            text = if (currentLanguage == "TH") {
                item.descriptionTH
            } else {
                item.descriptionEN
            }
        }

        // No load starts when imageUrl is null, and the same holds for productBanner below.
        item.imageUrl?.let {
            ivCard.loadImage(it)
        }

        item.productBanner?.let {
            ivBackgroundCard.loadImage(it)
        }

        val touchSlop = android.view.ViewConfiguration.get(root.context).scaledTouchSlop
        // The FloatRef boxes give the listener mutable storage for the down position across
        // events; each bind makes fresh boxes and a new listener, which replaces the previous one.
        val downX = Ref.FloatRef()
        // Marks the root as clickable, but taps reach onClick only through the touch listener set
        // below.
        root.isClickable = true
        val downY = Ref.FloatRef()
        root.setOnTouchListener(
            CardTouchListener(
                downX = downX,
                downY = downY,
                touchSlop = touchSlop,
                view = root,
                onClick,
                item,
            ),
        )
    }
}
