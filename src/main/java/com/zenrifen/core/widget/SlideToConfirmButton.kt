/*
 * Wraps a SlideToActView from the slidetoact library in a ConstraintLayout and gives it a
 * space-padded title and two visual states. applyState switches colors and the lock flag together
 * with the completion listener. In the active state the listener forwards completion to the
 * onSlided lambda; the inactive state installs EmptySlideListener instead. The attribute
 * constructor sets the title and then the active state, and resetSlider delegates to the library
 * view.
 */
package com.zenrifen.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.ncorti.slidetoact.SlideToActView
import com.zenrifen.app.R
import databinding.SlideToConfirmButtonBinding

class SlideToConfirmButton(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Installed by applyState(false) in place of the forwarding listener, so onSlided is not
     * reached from that state.
     */
    class EmptySlideListener : SlideToActView.OnSlideCompleteListener {
        // Slide completion is ignored while the button is locked
        override fun onSlideComplete(v: SlideToActView) { }
    }

    /**
     * Read at each completion rather than captured, so setOnSlide takes effect even after
     * applyState(true) has installed its listener.
     */
    var onSlided: () -> Unit = { }

    private val binding: SlideToConfirmButtonBinding

    init {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.slide_to_confirm_button, this, false)
        addView(root)
        val btnSlide = ViewBindings.findChildViewById<SlideToActView>(root, R.id.btnSlide)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btnSlide)}")

        binding = SlideToConfirmButtonBinding(
            root as ConstraintLayout,
            btnSlide
        )
    }

    /**
     * The title falls back to R.string.blank, and the button starts in the active state.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        val typeArray = getContext().obtainStyledAttributes(attrs, R.styleable.SlideToConfirmButton)
        typeArray.also { array ->
            setTitle(array.getResourceId(R.styleable.SlideToConfirmButton_stc_title, R.string.blank))
            applyState(true)
        }.recycle()
    }

    fun setOnSlide(block: () -> Unit) {
        onSlided = block
    }

    /**
     * Prepends four spaces and passes the result to setTitle(String), which adds four more, so a
     * resource title is shown after eight spaces.
     */
    fun setTitle(@StringRes id: Int) = setTitle("    ".plus(context.getString(id)))

    fun setTitle(title: String) {
        // An empty title keeps the previous text; otherwise four leading spaces are prepended.
        if (title.isNotEmpty()) binding.btnSlide.text = "    ".plus(title)
    }

    /**
     * Both branches turn off the completion animation and icon rotation; only the colors, the lock
     * and the listener differ.
     */
    fun applyState(isActive: Boolean) {
        binding.btnSlide.apply {
            if (isActive) {
                innerColor = context.getColor(R.color.appWhiteText)
                outerColor = context.getColor(R.color.appPinkRed)
                isAnimateCompletion = false
                isRotateIcon = false
                isLocked = false
                textColor = context.getColor(R.color.appWhiteText)
                iconColor = context.getColor(R.color.appPinkRed)
                // A new listener is created on each call, and it reaches onSlided through the
                // property.
                onSlideCompleteListener = object : SlideToActView.OnSlideCompleteListener {
                    override fun onSlideComplete(v: SlideToActView) { onSlided() }
                }
            } else {
                innerColor = context.getColor(R.color.appGrayTextDisable)
                outerColor = context.getColor(R.color.appGrayDisable)
                isAnimateCompletion = false
                isRotateIcon = false
                isLocked = true
                textColor = context.getColor(R.color.appGrayTextDisable)
                iconColor = context.getColor(R.color.appGrayDisable)
                onSlideCompleteListener = EmptySlideListener()
            }
        }
    }

    /**
     * Hands the reset to SlideToActView.resetSlider; the returned value is whatever that call
     * returns.
     */
    fun resetSlider() = binding.btnSlide.resetSlider()
}
