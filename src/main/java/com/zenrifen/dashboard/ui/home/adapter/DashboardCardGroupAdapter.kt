package com.zenrifen.dashboard.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.card.CardInfo2
import com.zenrifen.app.R

/**
 * The cards of one card type on the legacy dashboard, one row each with the card's name and number.
 * A tap on a row hands its card to onItemSelected.
 */
class DashboardCardGroupAdapter : RecyclerView.Adapter<DashboardCardGroupAdapter.CardHolder>() {

    var items: ArrayList<CardInfo2>? = null

    var onItemSelected: (CardInfo2) -> Unit = DashboardCardGroupAdapterItemSelectedDefault

    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.tvDashboardCardName)!!
        val number: TextView = view.findViewById<TextView>(R.id.tvDashboardCardNumber)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard_card, parent, false))

    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val card = items?.get(position) ?: return
        holder.name.text = card.cardName
        holder.number.text = card.cardNumber
        holder.itemView.setOnClickListener { onItemSelected(card) }
    }
}
