/*
 * Sizes a RecyclerView from a list of SpendingInfoDisplay entries and inflates the spending_info
 * layout for each row. The seven input and credit-limit callbacks given to the adapter are handed
 * unchanged to every view holder it creates, so all rows share the same handlers.
 */
package com.zenrifen.spendingcontrol.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenrifen.app.R
import app.form.model.SpendingInfoDisplay

/**
 * The three plain callbacks and the three Qr callbacks each take a String; onExceedCreditLimit
 * takes Unit, so a caller invokes it with Unit.
 */
class SpendingInfoAdapter(
    private val list: ArrayList<SpendingInfoDisplay>,
    private val onSingleLimitInput: (String) -> Unit,
    private val onAmountLimitInput: (String) -> Unit,
    private val onNumberLimitInput: (String) -> Unit,
    private val onSingleLimitQrInput: (String) -> Unit,
    private val onAmountLimitQrInput: (String) -> Unit,
    private val onNumberLimitQrInput: (String) -> Unit,
    private val onExceedCreditLimit: (Unit) -> Unit
) : RecyclerView.Adapter<SpendingInfoAdapter.SpendingInfoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpendingInfoViewHolder {
        return SpendingInfoViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.spending_info, parent, false),
            onSingleLimitInput = onSingleLimitInput,
            onAmountLimitInput = onAmountLimitInput,
            onNumberLimitInput = onNumberLimitInput,
            onSingleLimitQrInput = onSingleLimitQrInput,
            onAmountLimitQrInput = onAmountLimitQrInput,
            onNumberLimitQrInput = onNumberLimitQrInput,
            onExceedCreditLimit = onExceedCreditLimit,
        )
    }

    override fun getItemCount(): Int = list.size

    /**
     * Binding reads the entry at the position and sets nothing on the holder's views.
     */
    override fun onBindViewHolder(holder: SpendingInfoViewHolder, position: Int) {
        list[position]
    }

    /**
     * Holds the inflated row and the callbacks as private fields, so nothing outside the holder
     * can reach them.
     */
    class SpendingInfoViewHolder(
        v: View,
        private val onSingleLimitInput: (String) -> Unit,
        private val onAmountLimitInput: (String) -> Unit,
        private val onNumberLimitInput: (String) -> Unit,
        private val onSingleLimitQrInput: (String) -> Unit,
        private val onAmountLimitQrInput: (String) -> Unit,
        private val onNumberLimitQrInput: (String) -> Unit,
        private val onExceedCreditLimit: (Unit) -> Unit,

        ) : RecyclerView.ViewHolder(v)
}
