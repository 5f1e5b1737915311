/*
 * Compound label row built from an inflated layout: one constructor inflates the layout and binds
 * five text labels and a divider, and the other then reads XML attributes to choose which labels
 * are visible and their text appearances. The binding is created once in the three-argument
 * constructor and used by every setter and attribute step. Public setters change the first three
 * labels' text and hide the divider; the fourth and fifth labels are only reached through the type
 * attribute.
 */
package com.zenrifen.renvirix.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.LabelGroupBinding
import com.zenrifen.app.R
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show

internal class TypeView : ConstraintLayout {

    private val binding: LabelGroupBinding
    /**
     * Fallback for tpv_type when the XML gives no value.
     */
    private val defaultType = 2

    /**
     * Delegation runs the three-argument constructor first, so binding exists before any attribute
     * below is applied.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        context.obtainStyledAttributes(attrs, R.styleable.TypeView).apply {
            // tpv_type selects which labels show. Absent or unlisted values take the else branch;
            // the default 2 hides the second label and shows the third.
            when (getInteger(R.styleable.TypeView_tpv_type, defaultType)) {
                // Type 0 shows labels two and three and leaves labels four and five as the layout
                // sets them.
                0 -> {
                    binding.secondLabel.show()
                    binding.thirdLabel.show()
                }
                // Type 3 is the only case that touches labels four and five.
                3 -> {
                    binding.secondLabel.show()
                    binding.thirdLabel.show()
                    binding.fourthLabel.show()
                    binding.fifthLabel.show()
                }
                1 -> {
                    binding.secondLabel.show()
                    binding.thirdLabel.hide()
                }
                else -> {
                    binding.secondLabel.hide()
                    binding.thirdLabel.show()
                }
            }
            // tpv_numberAppearance styles the number label and tpv_descriptionAppearance the
            // description, with bold and normal 14 styles as defaults.
            setNumberAppearance(
                getResourceId(
                    R.styleable.TypeView_tpv_numberAppearance,
                    R.style.Text14_Black_Bold
                )
            )
            setDescriptionAppearance(
                getResourceId(
                    R.styleable.TypeView_tpv_descriptionAppearance,
                    R.style.Text14_Black_Normal
                )
            )
            // The TypedArray is recycled last, after every value above has been read from it.
            recycle()
        }
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, 0) {
        // Inflated with attachToRoot false and then added, so the layout's root becomes this
        // view's single child.
        val root = LayoutInflater.from(context).inflate(R.layout.widget_type_layout, this, false)
        addView(root)

        // Builds the exception thrown when a required id is absent, naming that id's resource so
        // the failing layout can be found.
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(id)
        )

        val firstLabel = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvLeftLabel)
            ?: throw missingView(R.id.tvLeftLabel)
        val secondLabel = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvNumber)
            ?: throw missingView(R.id.tvNumber)
        val thirdLabel = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvTextDes)
            ?: throw missingView(R.id.tvTextDes)
        val fourthLabel = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvThbNumber)
            ?: throw missingView(R.id.tvThbNumber)
        val fifthLabel = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvThbTextDes)
            ?: throw missingView(R.id.tvThbTextDes)
        // the tips view must exist in the layout but is not kept in the binding
        ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvTypeTips)
            ?: throw missingView(R.id.tvTypeTips)
        val divider = ViewBindings.findChildViewById<View>(root, R.id.vLine)
            ?: throw missingView(R.id.vLine)

        // The layout's root must be a ConstraintLayout or this cast throws; field order maps
        // tvLeftLabel, tvNumber, tvTextDes, tvThbNumber and tvThbTextDes to the first through
        // fifth labels.
        binding = LabelGroupBinding(
            root as ConstraintLayout,
            firstLabel,
            secondLabel,
            thirdLabel,
            fourthLabel,
            fifthLabel,
            divider
        )
    }

    fun setLeftLabel(string: String) {
        binding.firstLabel.text = string
    }

    /**
     * A null clears the number label's text.
     */
    fun setNumberText(string: String?) {
        binding.secondLabel.text = string
    }

    fun setDescriptionText(string: String?) {
        binding.thirdLabel.text = string
    }

    /**
     * Hides the divider only; nothing here shows it again.
     */
    fun hideLine() {
        binding.divider.hide()
    }

    /**
     * Also called from the attribute constructor, replacing whatever style the layout gave the
     * number label.
     */
    private fun setNumberAppearance(@StyleRes styleResId: Int) {
        binding.secondLabel.setTextAppearance(styleResId)
    }

    private fun setDescriptionAppearance(@StyleRes styleResId: Int) {
        binding.thirdLabel.setTextAppearance(styleResId)
    }
}
