package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.InfoItemBinding

/**
 * Keeps the binding so that binding a row can reach its views directly.
 */
class NotificationViewHolder2(val binding: InfoItemBinding) : RecyclerView.ViewHolder(binding.root)
