package com.zenrifen.spendingcontrol.ui

internal class SelectFormBottomSheetFragmentInitComponent(private val owner: SelectFormBottomSheetFragment) :
    (String?) -> Unit {
    override fun invoke(s: String?) {
        // A null or empty query restores the full list. Otherwise names containing the query,
        // ignoring case, are kept, so "ba" matches "Bank".
        if (s.isNullOrEmpty()) {
            with(owner.listAdapter) {
                items = owner.itemLists
                notifyDataSetChanged()
            }
        } else {
            with(owner.listAdapter) {
                // filter builds a new list, so itemLists stays whole for the next reset.
                items = owner.itemLists.filter { item ->
                    val displayName =
                        if (owner.currentLanguage == "TH") item.displayNameTH else item.displayNameEN
                    displayName.contains(s, true)
                }.toMutableList()
                notifyDataSetChanged()
            }
        }
        owner.listAdapter.notifyDataSetChanged()
    }

}
