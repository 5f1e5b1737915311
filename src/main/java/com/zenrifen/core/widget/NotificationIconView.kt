/*
 * An icon view with a count badge. The layout is inflated into the view in init, and the binding
 * is created lazily from the already inflated children. Setting notificationNum hides the badge
 * for counts of zero or less, shows the number for 1 to 99, and shows a fixed capped string above
 * 99.
 */
package com.zenrifen.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenrifen.app.R
import databinding.NotifycationIconViewBinding

class NotificationIconView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : ConstraintLayout(context, attrs, 0) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * bind(this) runs lazily on first access, which is after init has inflated the children it
     * looks up.
     */
    val binding: NotifycationIconViewBinding by lazy {
        NotifycationIconViewBinding.bind(this)
    }

    /**
     * The setter also updates views, so it still has to be called on the main thread even though
     * the field is volatile.
     */
    @Volatile
    var notificationNum: Int = 0
        set(count) {
            field = count

            // For example, 0 or -3 clears and hides the badge, 5 shows "5", and 150 shows the
            // notification_99 string.
            if (field <= 0) {
                binding.tvNotificationNum.text = null
                binding.tvNotificationNum.visibility = View.GONE
            } else {
                binding.tvNotificationNum.visibility = View.VISIBLE

                if (field > 99) {
                    binding.tvNotificationNum.text = context.getString(R.string.notification_99)
                } else {
                    binding.tvNotificationNum.text = field.toString()
                }
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.notifycation_icon_view, this, true)
    }

    /**
     * resId must be a valid drawable resource for ContextCompat.getDrawable to resolve.
     */
    fun setImageResource(resId: Int) {
        this.binding.ivNotification.setImageDrawable(
            ContextCompat.getDrawable(context, resId)
        )
    }
}
