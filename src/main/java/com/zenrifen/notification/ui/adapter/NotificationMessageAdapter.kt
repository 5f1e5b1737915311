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
import com.zenrifen.login.ui.adapter.AppSecurityCheckChangeListener
import databinding.ItemNotificationDateGroupBinding
import app.notification2.NotificationItem
import java.util.Locale
import kotlin.jvm.internal.Ref

class NotificationMessageAdapter(
    private val onCheckBoxSelected: (NotificationItem) -> Unit = {},
    private val onCheckBoxUnselected: (NotificationItem) -> Unit = {},
    private val onMessageClicked: (NotificationItem) -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var messages: List<NotificationItem> = emptyList()

    override fun getItemCount(): Int = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemNotificationDateGroupBinding.inflate(
            LayoutInflater.from(parent.context),parent, false)
        return MessageViewHolder(binding, onCheckBoxSelected, onCheckBoxUnselected, onMessageClicked)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MessageViewHolder
        viewHolder.bind(messages[position])
    }

    class MessageViewHolder(
        val binding: ItemNotificationDateGroupBinding,
        private val onCheckBoxSelected: (NotificationItem) -> Unit,
        private val onCheckBoxUnselected: (NotificationItem) -> Unit,
        private val onMessageClicked: (NotificationItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val DEFAULT_VALUE = 0

            /**
             * Empty text leaves tvSubject as it is, because nothing here hides it.
             */
            fun ItemNotificationDateGroupBinding.showOptionalText(text: String) {
                if (text.isNotEmpty()) {
                    tvSubject.show()
                    tvSubject.text = text
                }
            }

        }

        fun bind(item: NotificationItem) = with(binding) {
            val date = item.date
            val day = date.reformatDate("ddMMyyyy", "dd", null) ?: ""
            // When reformatDate returns null, month falls back to "0" and day and year fall back
            // to an empty string.
            val month = date.reformatDate("ddMMyyyy", "MM", Locale.ENGLISH) ?: "0"
            val year = date.reformatDate("ddMMyyyy", "yyyy", null) ?: ""

            tvDate.text = root.context.getString(R.string.notification_date_time_pattern, day, month, year)
            // INVISIBLE rather than GONE keeps the unread marker's space in the layout.
            ivIsRead.visibility = if(item.isRead == "Y") View.INVISIBLE else View.VISIBLE
            // Hidden on every bind because a recycled holder may still show it. Only a privilege
            // item with a non-empty eventImageUrl shows it again.
            binding.cvEvent.hide()
            val title = item.title
            val description = item.description
            // Other types leave tvSubject, tvDescription and ivCard as the previous bind set them.
            when(item.type){
                "privilege" -> {
                    tvDescription.maxLines = 2
                    tvDescription.ellipsize = TextUtils.TruncateAt.END
                    showOptionalText(title.orEmpty())
                    tvDescription.text = description
                    if(item.couponType == "ECOUPON") {
                        ivCard.setImageResource(R.drawable.ic_noti_coupon)
                    } else {
                        ivCard.setImageResource(R.drawable.ic_promotion)
                    }
                    item.eventImageUrl
                        .takeIf { it.isNullOrEmpty().not() }?.let {
                            cvEvent.show()
                            ivEvent.loadImage(it)
                        }
                }
                "transaction" -> {
                    tvDescription.maxLines = 2
                    tvDescription.ellipsize = TextUtils.TruncateAt.END
                    showOptionalText(title.orEmpty())
                    tvDescription.text = description
                    // A non-empty imageUrl is loaded into ivCard. Otherwise ivCard keeps its
                    // previous image.
                    item.imageUrl
                        .takeIf { it.isNotEmpty() }?.also { ivCard.loadImage(it) }
                }
                "due_date" -> {
                    tvDescription.maxLines = 3
                    tvDescription.ellipsize = TextUtils.TruncateAt.END
                    showOptionalText(root.context.getString(R.string.NTF_11))
                    tvDescription.text = description
                }
            }

            val touchSlop = ViewConfiguration.get(root.context).scaledTouchSlop
            // New refs are made on every bind. The touch lambda measures movement from the
            // position recorded by ACTION_DOWN.
            val startX = Ref.FloatRef()
            val startY = Ref.FloatRef()
            root.isClickable = true
            root.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX.element = event.x
                        startY.element = event.y
                        true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dx = event.x - startX.element
                        val dy = event.y - startY.element
                        // The gesture stays consumed only while the finger is within touch slop of
                        // the down point. Moving past it returns false.
                        Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop
                    }

                    MotionEvent.ACTION_UP -> {
                        // A release beyond touch slop is consumed without toggling, so a drag
                        // never changes selection.
                        if (Math.abs(event.x - startX.element) <= touchSlop && Math.abs(event.y - startY.element) <= touchSlop) {
                            // Taps delivered through an obscuring window are ignored
                            if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                                val tapTime = System.currentTimeMillis()
                                // A tap within 800 ms of the last accepted tap on root is dropped.
                                // For example, with the last tap at 1000 ms, a tap at 1700 ms
                                // gives 700 and is ignored, and one at 1900 ms is accepted. A
                                // Checkable root never counts as a double tap.
                                val isDoubleTap = (tapTime - root.getViewTagValue() <= 800L)
                                        && root !is Checkable

                                if (!isDoubleTap) {
                                    // Only accepted taps store their time, so dropped taps do not
                                    // extend the 800 ms window.
                                    root.setViewTagValue(tapTime)
                                    item.isSelected = !item.isSelected
                                    if (item.isSelected) {
                                        onCheckBoxSelected(item)
                                    } else {
                                        onCheckBoxUnselected(item)
                                    }
                                }
                                true
                            } else false
                        } else true
                    }

                    MotionEvent.ACTION_CANCEL -> true
                    else -> false
                }
            }
            binding.cbSelectBox.apply {
                // Cleared before setting isChecked so that rebinding a recycled holder does not
                // fire the previous item's listener.
                setOnCheckedChangeListener(null)
                isChecked = item.isSelected
                visibility = if (item.isSelectable == true) View.VISIBLE else View.GONE
                setOnCheckedChangeListener(
                    AppSecurityCheckChangeListener(
                        holder = this@MessageViewHolder,
                        message = item
                    )
                )
            }
        }
    }

}
