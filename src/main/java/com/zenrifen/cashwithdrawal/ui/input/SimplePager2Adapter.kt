package com.zenrifen.cashwithdrawal.ui.input

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages a list of ready-made fragments; the owner replaces [fragments] and tells the adapter. A
 * page's tab title is its fragment's [Titled.titleRes] text, if it has one.
 */
class SimplePager2Adapter<T : Fragment>(private val activity: FragmentActivity) : FragmentStateAdapter(activity) {

    var fragments: List<T> = emptyList()

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    fun getPageTitle(position: Int): CharSequence? =
        (fragments.getOrNull(position) as? Titled)?.let { activity.getString(it.titleRes) }

    /** A page that names its own tab. */
    interface Titled {
        @get:StringRes
        val titleRes: Int
    }
}
