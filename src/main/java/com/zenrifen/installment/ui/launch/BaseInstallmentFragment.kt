/*
 * Base fragment for the installment list screens. onCreateView inflates a ListHeaderBinding and
 * keeps it in binding, and onViewCreated then gives its RecyclerView a vertical
 * LinearLayoutManager and a SpacingItemDecoration painted in appBrownishGrey. showEmptyMessage
 * swaps the list for the title text. Both of these rely on onCreateView having already run.
 */
package com.zenrifen.installment.ui.launch

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ListHeaderBinding
import com.zenrifen.app.R
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import installment.InstallmentBase

abstract class BaseInstallmentFragment<T> : InstallmentBase() {
    /**
     * Assigned only in onCreateView; being lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ListHeaderBinding

    var hasData = false

    /**
     * Shows titleText and hides recyclerView, so call it only once the view exists.
     */
    fun showEmptyMessage() {
        ArrayList<T>()
        binding.titleText.show()
        binding.recyclerView.hide()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListHeaderBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // DividerItemDecoration paints the drawable set below between rows, while the extra top
        // gap comes from SpacingItemDecoration.getItemOffsets.
        val divider = SpacingItemDecoration(requireContext())
        divider.setDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.appBrownishGrey
                )
            )
        )
        binding.recyclerView.addItemDecoration(divider)
    }
}
