/*
 * Shows a fixed list of slip entries as rows with a title, a value and an optional description.
 * onCreateViewHolder inflates a row binding and wraps it in a SlipViewHolder, and onBindViewHolder
 * then fills that holder from the item at its position.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.InfoItemBinding
import app.slip.model.SlipModel
import com.zenrifen.core.util.show

class NotificationAdapter(val items: List<SlipModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Reassigned on every onCreateViewHolder call, so it only refers to the most recently inflated
     * row; onBindViewHolder reads holder.binding instead.
     */
    lateinit var binding: InfoItemBinding

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns SlipViewHolder.
        holder as SlipViewHolder
        val slipModel = items[position]
        with(holder.binding) {
            tvTitle.text = slipModel.title
            tvValue.text = slipModel.value
            // A null or empty description hides tvDescription.
            if (slipModel.description.isNullOrEmpty()) tvDescription.visibility = View.GONE
            // Both branches set the view because a recycled row keeps the visibility the previous
            // item left on it.
            slipModel.description?.let { description ->
                if (description.isNotEmpty()) {
                    tvDescription.show()
                    tvDescription.text = description
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlipViewHolder {
        binding = InfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SlipViewHolder(binding)
    }
}
