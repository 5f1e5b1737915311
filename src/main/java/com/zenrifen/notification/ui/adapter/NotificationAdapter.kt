/*
 * Binds one NotificationModel per outer row, and each row shows its NotificationItems through the
 * holder's own NotificationMessageAdapter. Rows are diffed by NotificationViewHolder.diffCallback.
 * Each bind resets the empty-state footer, attaches the nested list, pushes the model's editMode
 * into every item, shows or hides the selection header and reattaches the listeners. Each holder
 * gets the three callbacks when it is created.
 */
package com.zenrifen.notification.ui.adapter

import android.view.LayoutInflater
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import com.zenrifen.app.R
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import app.binding.lists.SelectionListBinding
import kotlin.jvm.internal.Ref
import app.notification2.NotificationItem
import app.notification2.NotificationModel

class NotificationAdapter(
    private val onReadMessages: (messages: ArrayList<String>) -> Unit,
    private val onDeleteMessages: (messages: ArrayList<String>) -> Unit,
    private val onMessageClicked: (message: NotificationItem) -> Unit
) : ListAdapter<NotificationModel, NotificationViewHolder>(NotificationViewHolder.diffCallback) {

    /**
     * Lets the adapter be built without handlers, in which case every callback does nothing.
     */
    constructor() : this(
        onReadMessages = NoOpReadMessages,
        onDeleteMessages = NoOpDeleteMessages,
        onMessageClicked = NoOpMessageClicked
    )

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val menu = getItem(position)
        with(holder.binding) {
            val ctx = root.context

            // An empty menu shows a footer whose icon and text depend on menuType. "due_date" and
            // "transaction" share the folder icon but get different strings, and any other type
            // gets the gift icon and NTF_05.
            if (menu.notifications.isEmpty()) {
                val arrowId = when (menu.menuType) {
                    "due_date", "transaction" -> R.drawable.ic_folder
                    else -> R.drawable.ic_gift
                }

                arrowImage.apply {
                    setImageDrawable(ContextCompat.getDrawable(ctx, arrowId))
                }

                val stringId = when (menu.menuType) {
                    "due_date" -> R.string.NTF_07
                    "transaction" -> R.string.NTF_06
                    else -> R.string.NTF_05
                }

                emptyText.apply {
                    text = ctx.getString(stringId)
                }

                footerLayout.show()
            } else footerLayout.hide()

            // Hidden first on every bind; it is shown again below only when the model is in edit
            // mode.
            headerLayout.hide()

            with(itemsList) {
                val messageAdapter = holder.messageAdapter
                // A new layout manager and animator are set on each bind, while the adapter object
                // stays the same for the holder.
                layoutManager = LinearLayoutManager(context)
                itemAnimator = DefaultItemAnimator()
                adapter = messageAdapter
                setHasFixedSize(true)
                messageAdapter.apply {
                    val data = menu.notifications
                    messages = data
                    notifyItemRangeChanged(0, data.size)
                }
            }

            // The items carry the mode themselves; the second push below runs after this loop, so
            // the nested rows redraw with the current isEditMode.
            menu.notifications.forEach { it.isEditMode = menu.editMode }

            with(holder.messageAdapter) {
                val data = menu.notifications
                messages = data
                notifyItemRangeChanged(0, data.size)
            }

            when (menu.editMode) {
                true -> headerLayout.show()
                else -> {
                    selectCheckBox.isChecked = false
                    headerLayout.hide()
                }
            }

            // Leaving edit mode deselects every item and empties the holder's selection list.
            if (!menu.editMode) {
                holder.apply {
                    bindItems(menu = menu, false)
                    selectedIds.clear()
                }
            }

            // Replaced on each bind, so select-all always marks or unmarks every item of the menu
            // bound last.
            selectCheckBox.setOnCheckedChangeListener { _, isChecked ->
                holder.bindItems(menu, isChecked)
            }

            cancelButton.setOnTouchListener(
                CardTouchListener(
                    startX = Ref.FloatRef(),
                    startY = Ref.FloatRef(),
                    touchSlop = ViewConfiguration.get(cancelButton.context).scaledTouchSlop,
                    button = cancelButton,
                    holder = holder
                )
            )

            confirmButton.setOnTouchListener(
                TapToOpenTouchListener(
                    Ref.FloatRef(), Ref.FloatRef(),
                    ViewConfiguration.get(confirmButton.context).scaledTouchSlop, confirmButton, holder
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val view = SelectionListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationViewHolder(view, onReadMessages, onDeleteMessages, onMessageClicked)
    }

    override fun submitList(list: MutableList<NotificationModel>?) {
        super.submitList(list)
    }
}
