/*
 * Builds a bottom sheet for picking a card from a list. inflateBinding binds the layout by hand.
 * onViewCreated sets the title, attaches CloseTouchListener to the close icon, and hands the cards
 * to SelectCardBottomSheetAdapter, whose callback forwards the picked card and then dismisses.
 * onResume attaches a BottomSheetPeekHeightListener, so the peek height matches the laid-out
 * content.
 */
package com.zenrifen.core.ui.select

import android.os.Bundle
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.SelectCardBottomSheetBinding
import app.selectcard.SelectCardBottomSheetModel
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseBindingBottomSheetFragment
import com.zenrifen.core.ui.select.adapter.SelectCardBottomSheetAdapter
import kotlin.jvm.internal.Ref.FloatRef

/**
 * Bottom sheet that lists cards. A card tap calls onCardSelected and then dismisses the sheet.
 * The defaults give the no-argument constructor the system recreates it through.
 */
class SelectCardBottomSheetFragment(private val title: String = "", private val cards: ArrayList<SelectCardBottomSheetModel> = ArrayList(), private val onCardSelected: (SelectCardBottomSheetModel) -> Unit = DefaultCardSelectedListener) : BaseBindingBottomSheetFragment<SelectCardBottomSheetBinding>() {
    /**
     * Looks up each required child in order, setting missingId before each lookup so the exception
     * names the first absent view; vDivider must exist but is not kept in the binding.
     */
    override fun inflateBinding(): SelectCardBottomSheetBinding {
        val view = layoutInflater.inflate(R.layout.fragment_select_card_bottom_sheet, null, false)
        var missingId = R.id.ivSelectCardClose
        val ivSelectCardClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivSelectCardClose)
        if (ivSelectCardClose != null) {
            missingId = R.id.rvSelectCardList
            val rvSelectCardList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvSelectCardList)
            if (rvSelectCardList != null) {
                missingId = R.id.tvSelectCard
                val tvSelectCard = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvSelectCard)
                if (tvSelectCard != null) {
                    missingId = R.id.vDivider
                    if (ViewBindings.findChildViewById<View>(view, R.id.vDivider) != null) {
                        return SelectCardBottomSheetBinding(view as ConstraintLayout, ivSelectCardClose, rvSelectCardList, tvSelectCard)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system recreates (rotation, process restore) comes back without its cards
        // and callback, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Each resume adds a new listener, which removes itself after its first layout change.
        view?.addOnLayoutChangeListener(BottomSheetPeekHeightListener(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding!! throws if the binding is still null at this point.
        binding!!.run {
            tvSelectCard.text = title
            ivSelectCardClose.setCloseTouchListener()
            rvSelectCardList.run {
                // The adapter receives the same cards list, so the markAsSelected changes it makes
                // on the models are also seen through the caller's list.
                val cardAdapter = SelectCardBottomSheetAdapter(cards) {
                    onCardSelected(it)
                    dismiss()
                }
                layoutManager = LinearLayoutManager(context)
                adapter = cardAdapter
                // setHasFixedSize(true) tells RecyclerView that item changes will not alter its
                // own size.
                setHasFixedSize(true)
            }
        }
    }

    /**
     * Each call creates fresh FloatRef holders, used only by this listener, to keep the press
     * point between ACTION_DOWN and later events; touchSlop is the platform's scaled value for
     * this context.
     */
    private fun AppCompatImageView.setCloseTouchListener() {
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        val downX = FloatRef()
        val downY = FloatRef()
        setOnTouchListener(CloseTouchListener(downX, downY, touchSlop, this, this@SelectCardBottomSheetFragment))
    }
}
