/*
 * Shows sub-category entries in the same card-row layout as transfer cards, restyled for
 * sub-categories, and sends taps to onItemClick through DebouncedClickListener. getItemCount and
 * onBindViewHolder both read subCategoryList directly, so every position RecyclerView asks for is
 * an index into whatever list the property holds at that moment.
 */
package com.zenrifen.pointtransfer.ui.pointtransfer.adapter

import android.view.LayoutInflater
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenrifen.app.R
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import app.binding.transfer.TransferCardListItemBinding
import kotlin.jvm.internal.Ref
import app.redeem.SubCategoryModel

class PointSubCategoryTransferAdapter(
    private val onItemClick: (SubCategoryModel) -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Public and reassignable, so code outside the adapter can replace it; an empty list gives a
    // count of zero and no binds.
    var subCategoryList = ArrayList<SubCategoryModel>()

    override fun getItemCount(): Int {
        return subCategoryList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return SubCategoryViewHolder(TransferCardListItemBinding.inflate(inflater, parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only SubCategoryViewHolder, whatever
        // the viewType.
        with(holder as SubCategoryViewHolder) {
            val item = subCategoryList[position]
            with(itemView) {
                with(binding) {
                    // Holders are reused, so hiding the card number, adding top padding and sizing
                    // the image to the 60 dimension are reapplied on every bind rather than once.
                    cardNumberText.hide()
                    pointText.setPadding(0,resources.getDimensionPixelSize(R.dimen.default_8),0,0)
                    with(cardImage){
                        layoutParams.height = resources.getDimensionPixelSize(R.dimen.default_60)
                        layoutParams.width = resources.getDimensionPixelSize(R.dimen.default_60)
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        loadImage(item.imageUrl)
                    }
                    cardNameText.text = item.name
                    pointText.text = item.pointText
                    with(rootLayout) {
                        // Each bind makes new FloatRefs and a new listener, so each row keeps its
                        // own start point and the listener carries the item at the current
                        // position; setOnTouchListener replaces the listener left from the
                        // holder's previous item.
                        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                        val startX = Ref.FloatRef()
                        val startY = Ref.FloatRef()
                        isClickable = true
                        setOnTouchListener(DebouncedClickListener(startX, startY, touchSlop, this, onItemClick, item))
                    }

                }

            }
        }
    }

    // Keeps only the binding, whose rootLayout is the row's itemView.
    class SubCategoryViewHolder(
        val binding: TransferCardListItemBinding
    ) : RecyclerView.ViewHolder(binding.rootLayout)
}
