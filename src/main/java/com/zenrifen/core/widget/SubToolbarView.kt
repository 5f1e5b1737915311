/*
 * Builds a sub toolbar by inflating sub_action_bar into this ConstraintLayout, binding its back
 * icon, menu icon, menu text and title, and offering setters for the title, the menu content and
 * the click handlers. Every click setter goes through onSingleClick, which sets a touch listener
 * that turns a short tap into a callback and drops repeat taps within 800 ms. The binding is built
 * in init, so every setter works once construction ends. Only the two-argument constructor also
 * applies the stv_title attribute.
 */
package com.zenrifen.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Checkable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.util.show
import app.databinding.SubToolbarBinding
import kotlin.math.abs

class SubToolbarView(
    context: Context, attrs: AttributeSet?, defStyle: Int
) : ConstraintLayout(context, attrs, 0) {

    private val binding: SubToolbarBinding

    init {
        // Inflated with attachToRoot false and then added by hand, so subActionBar is the inflated
        // root itself and can be cast to ConstraintLayout below.
        val subActionBar = LayoutInflater.from(context)
            .inflate(R.layout.sub_action_bar, this, false)
        addView(subActionBar)
        // The children are looked up in order, and missingId moves on before each lookup, so the
        // first null stops the chain; a missing tvSubActionbarMenu, for example, leaves missingId
        // at that ID and the exception names it.
        binding = run {
            // Tracks which view is looked up, so a missing one can be reported by name
            var missingId = R.id.ivSubActionbarBack
            val back = ViewBindings.findChildViewById<AppCompatImageView>(subActionBar, R.id.ivSubActionbarBack)
            if (back != null) {
                missingId = R.id.ivSubActionbarMenu
                val menuIcon = ViewBindings.findChildViewById<AppCompatImageView>(subActionBar, R.id.ivSubActionbarMenu)
                if (menuIcon != null) {
                    missingId = R.id.tvSubActionbarMenu
                    val menuText = ViewBindings.findChildViewById<AppCompatTextView>(subActionBar, R.id.tvSubActionbarMenu)
                    if (menuText != null) {
                        missingId = R.id.tvSubTitle
                        val title = ViewBindings.findChildViewById<AppCompatTextView>(subActionBar, R.id.tvSubTitle)
                        if (title != null) {
                            return@run SubToolbarBinding(subActionBar as ConstraintLayout, back, menuIcon, menuText, title)
                        }
                    }
                }
            }
            val resourceName = subActionBar.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /**
     * Falls back to R.string.blank when the attribute is absent; if that text is empty,
     * setToolbarName(Int) leaves the title unchanged. The TypedArray is recycled once it has been
     * read.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        val typeArray =
            context.obtainStyledAttributes(attrs, R.styleable.SubToolbarView)
        setToolbarName(typeArray.getResourceId(R.styleable.SubToolbarView_stv_title, R.string.blank))
        typeArray.recycle()
    }

    /**
     * Each call installs a new touch listener through onSingleClick, replacing the one set before
     * on that view.
     */
    fun setOnBackClick(onClick: () -> Unit = {}) {
        binding.ivSubActionbarBack.onSingleClick { onClick() }
    }

    fun setOnTextMenuClick(onClick: () -> Unit = {}) {
        binding.tvSubActionbarMenu.onSingleClick { onClick() }
    }

    fun setOnTextActionMenuClick(onClick: () -> Unit = {}) {
        binding.ivSubActionbarMenu.onSingleClick { onClick() }
    }

    /**
     * An empty resolved string leaves the current title as it is instead of clearing it.
     */
    fun setToolbarName(@StringRes title: Int) {
        context.getString(title).takeIf {
            it.isNotEmpty()
        }?.let { name ->
            setToolbarName(name)
        }
    }

    fun setToolbarName(title: String) {
        binding.tvSubTitle.text = title
    }

    fun setTextMenu(text: String) {
        binding.tvSubActionbarMenu.apply {
            show()
            this.text = text
        }
    }

    fun setTextActionMenu(@DrawableRes drawableRes: Int) {
        binding.ivSubActionbarMenu.apply {
            setImageResource(drawableRes)
            show()
        }
    }

    // Runs onClick for a tap that stays within the touch slop, at most once per 800 ms
    private inline fun View.onSingleClick(crossinline onClick: () -> Unit) {
        // startX and startY are captured by the listener and keep the ACTION_DOWN position for the
        // later move and up checks.
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        var startX = 0f
        var startY = 0f
        isClickable = true
        val clickedView = this
        setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                        startY = event.y
                        return true
                    }
                    MotionEvent.ACTION_UP -> {
                        // An up event more than touchSlop pixels from the down point on either
                        // axis counts as a drag and is consumed without a click.
                        if (abs(event.x - startX) > touchSlop || abs(event.y - startY) > touchSlop) {
                            return true
                        }
                        // Touches passing through another window are not clicks
                        if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                            return false
                        }
                        val currentTimeMillis = System.currentTimeMillis()
                        // The tag holds the time of the last accepted click. Taps at 1000 ms and
                        // 1700 ms fire once, and one at 1900 ms fires again. Checkable views skip
                        // this 800 ms window.
                        if (currentTimeMillis - clickedView.getViewTagValue() <= 800L && clickedView !is Checkable) {
                            return true
                        }
                        clickedView.setViewTagValue(currentTimeMillis)
                        onClick()
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        return abs(event.x - startX) <= touchSlop && abs(event.y - startY) <= touchSlop
                    }
                    else -> return event.action == MotionEvent.ACTION_CANCEL
                }
            }
        })
    }
}
