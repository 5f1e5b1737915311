/*
 * Holds one outer notification row, its nested message adapter and the ids of the messages
 * selected in it. Checkbox callbacks from the nested adapter and select-all calls through
 * bindItems both go through setItemSelected. That method keeps each item's isSelected flag and
 * selectedIds in step.
 */
package com.zenrifen.notification.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.lists.SelectionListBinding
import app.notification2.NotificationItem
import app.notification2.NotificationModel

class NotificationViewHolder(
    val binding: SelectionListBinding,
    val onReadMessages: (messages: ArrayList<String>) -> Unit,
    val onDeleteMessages: (messages: ArrayList<String>) -> Unit,
    val onMessageClicked: (message: NotificationItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Unique message IDs currently selected in this row. Items with a null customerNotificationId
     * still toggle isSelected but are never tracked here.
     */
    val selectedIds = arrayListOf<String>()
    /**
     * Created on first use and kept for the holder's lifetime, so rebinding the row reuses it.
     */
    val messageAdapter: NotificationMessageAdapter by lazy {
        NotificationMessageAdapter(
            onCheckBoxSelected = { setItemSelected(it, true) },
            onCheckBoxUnselected = { setItemSelected(it, false) },
            onMessageClicked = onMessageClicked
        )
    }

    /**
     * Gives every item the same selection; e.g. ids A, null, A with show true leaves all three
     * selected and selectedIds as [A].
     */
    fun bindItems(menu: NotificationModel, show: Boolean) {
        val items = menu.notifications
        selectedIds.clear()
        items.forEach {
            setItemSelected(it, show)
        }

        messageAdapter.apply {
            this.messages = items
            notifyItemRangeChanged(0, items.size)
        }
    }

    private fun setItemSelected(item: NotificationItem, value: Boolean) {
        item.isSelected = value
        item.customerNotificationId?.let {
            if (value) {
                if (!selectedIds.contains(it)) {
                    selectedIds.add(it)
                }
            } else {
                selectedIds.remove(it)
            }
        }
    }

    companion object {
        /**
         * Rows count as the same when menuType matches, so two models with equal menuType are
         * treated as one row.
         */
        val diffCallback: DiffUtil.ItemCallback<NotificationModel> = object :
            DiffUtil.ItemCallback<NotificationModel>() {
            override fun areItemsTheSame(
                oldItem: NotificationModel,
                newItem: NotificationModel
            ): Boolean {
                return oldItem.menuType == newItem.menuType
            }

            override fun areContentsTheSame(
                oldItem: NotificationModel,
                newItem: NotificationModel
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
