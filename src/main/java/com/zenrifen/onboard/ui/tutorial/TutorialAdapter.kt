/*
 * Binds each tutorial record to one pager page that shows an image, a title and a message. There
 * is a single view type, so every page is built in onCreateViewHolder as a TutorialViewHolder and
 * filled by position in onBindViewHolder.
 */
package com.zenrifen.onboard.ui.tutorial

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zenrifen.apilayer.repository.appconfig.RecordItem
import com.zenrifen.app.R
import com.zenrifen.core.util.loadImage
import databinding.LayoutItemTutorialBinding

class TutorialAdapter(private val tutorialModel: List<RecordItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = tutorialModel.size

    /**
     * Checks the required children in layout order and keeps the current id so the exception names
     * the first missing one. llTutorial only has to exist and is not stored in the binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_tutorial, parent, false)
        var id = R.id.ivTutorial
        val ivTutorial = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivTutorial)
        if (ivTutorial != null) {
            id = R.id.llTutorial
            if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.llTutorial) != null) {
                id = R.id.tvTutorial
                val tvTutorial = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTutorial)
                if (tvTutorial != null) {
                    id = R.id.tvTutorialMessage
                    val tvTutorialMessage = ViewBindings.findChildViewById<AppCompatTextView>(view,
                            R.id.tvTutorialMessage)
                    if (tvTutorialMessage != null) {
                        return TutorialViewHolder(LayoutItemTutorialBinding(view as ConstraintLayout,
                                ivTutorial, tvTutorial, tvTutorialMessage))
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds because onCreateViewHolder returns only TutorialViewHolder
        // instances.
        val binding = (holder as TutorialViewHolder).binding
        val item = tutorialModel[position]
        binding.ivTutorial.loadImage(item.image)
        binding.tvTutorial.text = item.title
        binding.tvTutorialMessage.text = item.content
    }
}
