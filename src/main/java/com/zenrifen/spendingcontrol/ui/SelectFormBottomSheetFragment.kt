/*
 * Bottom sheet that lists form models in a RecyclerView under a search field. The constructor
 * supplies the language, the full item list and the selection callback. inflateBinding builds the
 * binding by hand from the layout's views. onViewCreated wires the adapter, loads all items,
 * styles the search text and attaches a debounced query listener. That listener runs
 * SelectFormBottomSheetFragmentInitComponent with each query and then redraws the list. Choosing
 * an item closes the sheet before the caller's callback runs. Each resume also attaches
 * BottomSheetPeekHeightListener to the root view.
 */
package com.zenrifen.spendingcontrol.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseBindingBottomSheetFragment
import com.zenrifen.core.extension.DebouncingQueryTextListener
import com.zenrifen.spendingcontrol.ui.adapter.SelectFormAdapter as SelectFormBottomSheetAdapter
import databinding.SelectFormBottomSheetBinding
import app.form.model.FormBottomSheetModel

class SelectFormBottomSheetFragment(
    internal val currentLanguage: String,
    internal val itemLists: List<FormBottomSheetModel>,
    internal val onItemSelected: (FormBottomSheetModel) -> Unit
) : BaseBindingBottomSheetFragment<SelectFormBottomSheetBinding>() {

    /**
     * Assigned in onViewCreated, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var listAdapter: SelectFormBottomSheetAdapter

    override fun inflateBinding(): SelectFormBottomSheetBinding {
        // The layout is inflated with no parent and no attachment, so the sheet base decides where
        // the root goes.
        val view = layoutInflater.inflate(R.layout.fragment_select_form_bottom_sheet, null, false)
        // Id of the view checked last, reported if a required view is missing
        var missingId = R.id.edtSearch
        val edtSearch = ViewBindings.findChildViewById<SearchView>(view, R.id.edtSearch)
        // Views are checked in order: edtSearch, ivSearch, rvItemList. ivSearch must exist even
        // though the binding does not keep it.
        if (edtSearch != null) {
            missingId = R.id.ivSearch
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivSearch) != null) {
                missingId = R.id.rvItemList
                val rvItemList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvItemList)
                if (rvItemList != null) {
                    return SelectFormBottomSheetBinding(view as ConstraintLayout, edtSearch, rvItemList)
                }
            }
        }
        // Reached when a check fails; for example, if rvItemList is absent, missingId holds
        // R.id.rvItemList and the exception names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // If the fragment has no view at resume time, nothing is attached.
        view?.addOnLayoutChangeListener(BottomSheetPeekHeightListener(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dismisses first, then hands the chosen model to the caller's onItemSelected.
        val onFormSelected: (FormBottomSheetModel) -> Unit = {
            dismiss()
            onItemSelected.invoke(it)
        }

        listAdapter = SelectFormBottomSheetAdapter(currentLanguage, onFormSelected)
        binding!!.rvItemList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
            setHasFixedSize(true)
        }

        // The adapter starts with the complete list and then redraws every row.
        listAdapter.items = itemLists
        listAdapter.notifyDataSetChanged()

        with(binding!!.edtSearch) {
            // Restyles the SearchView's internal text field; any failure is only printed, and the
            // sheet keeps working with the default style.
            try {
                val searchPlate = findViewById<TextView>(androidx.appcompat.R.id.search_src_text)
                searchPlate!!.setTextAppearance(R.style.Text16_White)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // A new component is built around this fragment for each query, and the whole list is
        // redrawn after it runs.
        val queryListener = DebouncingQueryTextListener { query ->
            SelectFormBottomSheetFragmentInitComponent(this).invoke(query)
            listAdapter.notifyDataSetChanged()
        }

        binding!!.edtSearch.setOnQueryTextListener(queryListener)
    }
}
