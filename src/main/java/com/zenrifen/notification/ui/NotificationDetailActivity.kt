/*
 * Shows one notification in full: reads a NotificationItem from the launching intent, links the
 * web addresses in its text, and fills the card with image, status line, raw date and content. If
 * the extra is missing or unreadable, the screen stays unfilled. Any failure while rendering is
 * logged and leaves the views partly set.
 */
package com.zenrifen.notification.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import androidx.viewbinding.ViewBinding
import com.zenrifen.app.R
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show
import com.zenrifen.notification.common.BaseNotificationActivity
import app.binding.lists.CardItemBinding
import java.util.regex.Pattern
import app.notification2.NotificationItem

class NotificationDetailActivity : BaseNotificationActivity<ViewBinding>() {


    private val webUrlPattern = Pattern.compile(
        "(?:^|[\\W])((ht|f)tp(s?)://|www\\.)"
                + "(([\\w\\-]+\\.){1,}?([\\w\\-.~]+/?)*"
                + "[\\p{Alnum}.,%_=?&#\\-+()\\[\\]*$~@!:/{};']*)",
        Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
    )

    override fun getViewBinding(): ViewBinding = CardItemBinding.inflate(layoutInflater)
    override fun setUpViews() {

        initCustomToolbar(type = "SIMPLE")

        val notificationModel = try {
            intent?.getParcelableExtra<NotificationItem>("EXTRA_NOTIFICATION_MODEL") ?: return
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        val mediaUrl = notificationModel.notificationImageUrl
        try {
            val content = notificationModel.content ?: ""
            val spannable = SpannableString(content)
            // Make web addresses in the content clickable
            val matcher = webUrlPattern.matcher(content)
            while (matcher.find()) {
                // Starts at group 1 rather than the match start, so the space or punctuation
                // consumed before the address is not linked.
                val start = matcher.start(1)
                val end = matcher.end()
                val url: String =
                    content.substring(start, end).let { txtUrl ->
                        if (matcher.group(2) != null) {
                            txtUrl.replaceFirst(matcher.group(1), matcher.group(1).lowercase())
                        } else {
                            "https://$txtUrl"
                        }
                    }
                spannable.setSpan(
                    UrlClickableSpan(this, url),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            if (!mediaUrl.isNullOrEmpty()) {
                (binding as CardItemBinding).cardView.show()
                (binding as CardItemBinding).iconView.loadImage(mediaUrl)
            }

            // The due-date label takes priority over the subject, and neither is shown when the
            // section is not due_date and the subject is null.
            if (notificationModel.sectionName == "due_date") {
                (binding as CardItemBinding).statusText.apply {
                    show()
                    text = getString(R.string.NTF_11)
                }
            } else if (notificationModel.subject != null) {
                (binding as CardItemBinding).statusText.apply {
                    show()
                    text = notificationModel.subject
                }
            }

            (binding as CardItemBinding).valueText.text = notificationModel.dateTime

            (binding as CardItemBinding).labelText.apply {
                text = spannable
                // Without this movement method, taps on the URL spans would not reach them.
                movementMethod = LinkMovementMethod.getInstance()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
