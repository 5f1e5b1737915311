/*
 * Shows notification items as rows, each one bound by MessageViewHolder. The adapter hands its
 * three callbacks to every holder it creates. bind sets the date, read badge, subject, description
 * and images according to the section name. It then installs a new touch listener and re-attaches
 * the check box listener. Holders are recycled, so bind must reset any view that a previous item
 * may have changed. Each item's isSelected keeps the check state across rebinds.
 */
package com.zenrifen.notification.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Checkable
import androidx.recyclerview.widget.RecyclerView
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.reformatDate
import com.zenrifen.core.util.show
import app.binding.lists.ItemSelectionBinding
import app.notification2.NotificationItem
import java.util.Locale
import kotlin.jvm.internal.Ref

class NotificationMessageAdapter(
    private val onCheckBoxSelected: (NotificationItem) -> Unit = {},
    private val onCheckBoxUnselected: (NotificationItem) -> Unit = {},
    private val onMessageClicked: (NotificationItem) -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Read by position in onBindViewHolder, so every bound position must be below its size.
    var messages: List<NotificationItem> = emptyList()

    override fun getItemCount(): Int = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSelectionBinding.inflate(
            LayoutInflater.from(parent.context),parent, false)
        return MessageViewHolder(binding, onCheckBoxSelected, onCheckBoxUnselected, onMessageClicked)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns MessageViewHolder.
        val viewHolder = holder as MessageViewHolder
        viewHolder.bind(messages[position])
    }

    class MessageViewHolder(
        val binding: ItemSelectionBinding,
        private val onCheckBoxSelected: (NotificationItem) -> Unit,
        private val onCheckBoxUnselected: (NotificationItem) -> Unit,
        internal val onMessageClicked: (NotificationItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val DEFAULT_VALUE = 0

            /**
             * Empty text hides the subject view.
             */
            fun ItemSelectionBinding.showOptionalText(text: String) {
                // The text goes into priceText, which is shown or hidden so that no stale text
                // from an earlier bind remains.
                if (text.isNotEmpty()) {
                    priceText.show()
                    priceText.text = text
                } else {
                    priceText.hide()
                }
            }

        }

        fun bind(item: NotificationItem) = with(binding) {
            val date = item.sendDateTime
            // The date is read with the pattern ddMMyyyy. If a part comes back null, day and year
            // become empty and month becomes "0".
            val day = reformatDate(date, "ddMMyyyy", "dd", null) ?: ""
            val month = reformatDate(date, "ddMMyyyy", "MM", Locale.ENGLISH) ?: "0"
            val year = reformatDate(date, "ddMMyyyy", "yyyy", null) ?: ""

            titleText.text = root.context.getString(R.string.notification_date_time_pattern, day, month, year)
            // Only "Y" counts as read. Any other value, including null, shows the badge. INVISIBLE
            // keeps the badge's space, so the layout does not shift.
            badgeIcon.visibility = if(item.isRead == "Y") View.INVISIBLE else View.VISIBLE
            // Hidden on every bind because a recycled holder may still show it. Only a privilege
            // item with a non-empty notificationImageUrl shows it again.
            binding.cardView.hide()
            val title = item.subject
            val description = item.description
            // Other sections leave the subject, description and card image as the previous bind set
            // them.
            when(item.sectionName){
                "privilege" -> {
                    // Line limits are set again in each known section, because a recycled row may
                    // come from another section.
                    subtitleText.maxLines = 2
                    subtitleText.ellipsize = TextUtils.TruncateAt.END
                    showOptionalText(title.orEmpty())
                    subtitleText.text = description
                    // Only the type "ECOUPON" gets the coupon icon. Every other privilege type
                    // gets the promotion icon.
                    if(item.type == "ECOUPON") {
                        leadingIcon.setImageResource(R.drawable.ic_noti_coupon)
                    } else {
                        leadingIcon.setImageResource(R.drawable.ic_promotion)
                    }
                    // A null or empty URL leaves the card hidden by the earlier hide call.
                    item.notificationImageUrl
                        .takeIf { it.isNullOrEmpty().not() }?.let {
                            cardView.show()
                            trailingIcon.loadImage(it)
                        }
                }
                "transaction" -> {
                    subtitleText.maxLines = 2
                    subtitleText.ellipsize = TextUtils.TruncateAt.END
                    showOptionalText(title.orEmpty())
                    subtitleText.text = description
                    // A non-empty imageUrl is loaded into leadingIcon. Otherwise ivCard keeps its
                    // previous image.
                    item.cardImage.orEmpty()
                        .takeIf { it.isNotEmpty() }?.also { leadingIcon.loadImage(it) }
                }
                "due_date" -> {
                    // Due-date rows allow three description lines instead of two.
                    subtitleText.maxLines = 3
                    subtitleText.ellipsize = TextUtils.TruncateAt.END
                    // The heading comes from a fixed string resource, not from the item's subject.
                    showOptionalText(root.context.getString(R.string.NTF_11))
                    subtitleText.text = description
                }
            }

            // Movement up to this platform slop still counts as a tap.
            val touchSlop = ViewConfiguration.get(root.context).scaledTouchSlop
            // New refs are made on every bind. The listener measures movement from the position
            // recorded by ACTION_DOWN.
            val startX = Ref.FloatRef()
            val startY = Ref.FloatRef()
            // The row is made clickable so that it receives the full touch sequence.
            root.isClickable = true
            // In edit mode a tap toggles the box; otherwise it opens the message.
            root.setOnTouchListener(
                ClickTouchListener(startX, startY, touchSlop, rootView, item, binding, this@MessageViewHolder)
            )
            binding.checkBox.apply {
                // The old listener is removed first. Otherwise setting isChecked from the bound
                // item would fire the callbacks of the row's previous binding.
                setOnCheckedChangeListener(null)
                isChecked = item.isSelected
                // GONE removes the box from the layout outside edit mode.
                visibility = if (item.isEditMode) View.VISIBLE else View.GONE
                // The box keeps the item's selection and reports it the same way a tap on the row
                // does.
                setOnCheckedChangeListener { _, isChecked ->
                    item.isSelected = isChecked
                    // Every check change reaches one of the two adapter callbacks, whether the
                    // user made it or a row tap did.
                    if (isChecked) onCheckBoxSelected(item) else onCheckBoxUnselected(item)
                }
            }
        }
    }

}
