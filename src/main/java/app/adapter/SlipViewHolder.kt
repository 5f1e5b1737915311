package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.InfoItemBinding

/**
 * Holds one slip row (title, value, description) of NotificationAdapter; keeps the binding so that
 * binding a row can reach its views directly.
 */
class SlipViewHolder(val binding: InfoItemBinding) : RecyclerView.ViewHolder(binding.root)
