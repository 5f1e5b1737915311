/*
 * Builds a horizontal-layout row that inflates its own binding and fills an icon, a bold white
 * title and a description. Null text becomes an empty string.
 */
package com.zenrifen.ktcservices.ui.applyCard

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.Glide
import com.zenrifen.app.R
import databinding.CardDetailRowBinding

class CardDetailRowView @JvmOverloads constructor(
    context: Context,
    // Passed on to the superclass as its default style.
    defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, null, defStyleAttr) {

    /**
     * Passing attachToRoot as true places the inflated row inside this layout.
     */
    val binding =
        CardDetailRowBinding.inflate(LayoutInflater.from(context), this, true)

    fun setIcon(url: String?) {
        val request = Glide.with(context).load(url)
        // Converts 34 dp to pixels and truncates the result. At density 2.0 this gives 68 px, and
        // at 2.625 it gives 89.25, which becomes 89.
        val size = (context.resources.displayMetrics.density * 34f).toInt()
        request.override(size, size).into(binding.icon)
    }

    fun setTitle(title: String?) {
        binding.title.setText(title ?: "")
        // The text appearance is applied again on each call.
        binding.title.setTextAppearance(R.style.Text16_White_Bold)
    }

    fun setDescription(description: String?) {
        binding.description.text = description ?: ""
    }
}
