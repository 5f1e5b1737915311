/*
 * Keeps the inflated row binding so the adapter can reach its views.
 */
package com.zenrifen.core.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.InfoItemBinding

class InfoItemViewHolder(
    val binding: InfoItemBinding
) : RecyclerView.ViewHolder(binding.root)
