package com.zenrifen.dashboard.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrifen.apilayer.repository.dashboard.CardType
import com.zenrifen.app.R
import com.zenrifen.dashboard.ui.home.DashboardActivity

/**
 * The legacy dashboard's card pager: one page per card type of the customer, with the type's name
 * and the cards of all its groups. A tap on a card row hands that card to the dashboard's card listener
 * (CardGroupItemListener), a tap elsewhere on a page its type to onSelect; onChange hears of the type whose page is shown.
 */
class DashboardCardTypeAdapter(
    val onSelect: (CardType) -> Unit = DashboardCardTypeAdapterSelectDefault,
    val onChange: (CardType) -> Unit = DashboardCardTypeAdapterChangeDefault
) : RecyclerView.Adapter<DashboardCardTypeAdapter.PageHolder>() {

    var items: List<CardType> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.tvCardTypeName)!!
        val cards: RecyclerView = view.findViewById<RecyclerView>(R.id.rvDashboardCards)!!.apply {
            layoutManager = LinearLayoutManager(view.context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard_card_type, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val cardType = items[position]
        holder.name.text = cardType.name
        holder.cards.adapter = DashboardCardGroupAdapter().apply {
            items = cardType.groups.orEmpty().flatMapTo(ArrayList()) { it.lists.orEmpty() }
            onItemSelected = { card -> (holder.itemView.context as DashboardActivity).cardGroupAdapter.onItemSelected(card) }
        }
        holder.itemView.setOnClickListener { onSelect(cardType) }
    }
}
