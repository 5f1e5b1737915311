/*
 * Holds the page binding so the adapter can reach its views when binding a record.
 */
package com.zenrifen.onboard.ui.tutorial

import androidx.recyclerview.widget.RecyclerView
import databinding.LayoutItemTutorialBinding

class TutorialViewHolder(val binding: LayoutItemTutorialBinding) : RecyclerView.ViewHolder(binding.root) {

}
