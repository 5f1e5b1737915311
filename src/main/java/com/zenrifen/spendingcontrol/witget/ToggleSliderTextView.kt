/*
 * Builds a section that a switch controls, holding two inputs that each pair a slider with an
 * amount field, plus a title, a description and a group. The two-argument constructor wires each
 * input: typed text is reformatted, editor-action, focus and slider-change handlers are attached,
 * and the field is seeded from the slider. setLimits sets the shared maxValue and each slider's
 * range and value, then swaps in listeners that know both limits. setClampedValue writes a number
 * into both the field and the slider within 0..maxValue and keeps isUpdating true meanwhile.
 * Callers read the results back through amountLimit, singleLimit and toggleCheck.
 */
package com.zenrifen.spendingcontrol.witget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.google.android.material.slider.Slider
import com.zenrifen.app.R
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.onboard.ui.keyboard_setting.SwitchCheckedListener
import com.zenrifen.spendingcontrol.ui.SpendingSliderChangeHandler
import java.math.BigDecimal
import app.viewbinding.SliderInputBinding
import app.viewbinding.SwitchSectionBinding

class ToggleSliderTextView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : ConstraintLayout(context, attrs, 0) {
    val binding: SwitchSectionBinding
    /**
     * Stored by setDataChangeListener and visible across the module. Nothing in this class invokes
     * it.
     */
    internal var dataChangeListener: (() -> Unit)? = null
    /**
     * Stays 0 until setLimits runs, so setClampedValue called before then clamps every value to 0.
     */
    private var maxValue = 0
    /**
     * Records only the listeners setLimits added, so a later call removes exactly those and leaves
     * SpendingSliderChangeHandler attached.
     */
    internal val limitListeners = mutableListOf<Pair<Slider, Slider.OnChangeListener>>()
    var isUpdating : Boolean = false
    companion object {
       const val DEFAULT_VALUE = 0

       /**
        * The float goes through its decimal string so BigDecimal works on "12345.0" rather than
        * the binary expansion. 12345.0 minus a remainder of 345.0 gives "12000.0". The remainder
        * keeps the sign, so -1500.0 gives "-1000.0", which truncates toward zero.
        */
       fun truncateToThousands(value: Float): String {
          // 將 Float 轉為 BigDecimal
          val bd = BigDecimal(value.toString())
          // 創建一個 BigDecimal 來表示 1000
          val remainder = BigDecimal(value.toString()).remainder(BigDecimal.valueOf(1000))
          // 減去除以 1000 的餘數
          return bd.subtract(remainder).toString()
       }

       /**
        * newValue only decides whether to act. The slider gets its own current value truncated, so
        * a value of 12345 with a newValue of 5000 becomes 12000.
        */
       fun applySliderValue(slider: Slider, newValue: Int) {
          if (slider.value != newValue.toFloat()) {
             // 將數值捨去至千的倍數
             slider.value = truncateToThousands(slider.value).toFloat()
          }
       }
    }

    init {
        val firstLayoutId = R.layout.item_toggle_slider_text
        val grSliderId = R.id.grSlider
        val tvTitleId = R.id.tvTitle
        val tvDescriptionId = R.id.tvDescription
        val toggleId = R.id.toggle
        val divider = R.id.vDivider
        val firstId = R.id.amountLimit
        val secondId = R.id.singleLimit
        val root = LayoutInflater.from(context).inflate(firstLayoutId, this, false)
        addView(root)

        // Both slider inputs are included layouts, bound through SliderInputBinding.bind on their
        // container views.
        val first = ViewBindings.findChildViewById<View>(root, firstId)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(firstId))
        val firstSectionBinding = SliderInputBinding.bind(first)
        val grSlider = ViewBindings.findChildViewById<Group>(root, grSliderId)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(grSliderId))
        val second = ViewBindings.findChildViewById<View>(root, secondId)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(secondId))
        val secondSectionBinding = SliderInputBinding.bind(second)
        val toggle = ViewBindings.findChildViewById<SwitchCompat>(root, toggleId)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(toggleId))
        val description = ViewBindings.findChildViewById<TextView>(root, tvDescriptionId)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(tvDescriptionId))
        val title = ViewBindings.findChildViewById<TextView>(root, tvTitleId)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(tvTitleId))
        ViewBindings.findChildViewById<View>(root, divider)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(divider))
        binding = SwitchSectionBinding(
            root as ConstraintLayout,
            firstSectionBinding,
            grSlider,
            secondSectionBinding,
            toggle,
            description,
            title,
        )
    }

    /**
     * Listeners and initial text are set only here, so an instance built through the
     * three-argument constructor has none of them.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        setUpView(binding.firstSection)
        setUpView(binding.secondSection)

        binding.toggle.setOnCheckedChangeListener(SwitchCheckedListener(this, 4))
        // Sets the group's starting visibility from the switch's state at construction.
        binding.group.isVisible = binding.toggle.isChecked
    }

    private fun setUpView(sliderInputBinding: SliderInputBinding) {
        sliderInputBinding.tvAmount.apply {
            addTextChangedListener(AmountTextWatcher(sliderInputBinding))
            setOnEditorActionListener(AmountEditorActionListener(this, this@ToggleSliderTextView, sliderInputBinding))
            setOnFocusChangeListener(AmountFocusChangeListener(this, this@ToggleSliderTextView, sliderInputBinding))
        }

        sliderInputBinding.slider.apply {
            addOnChangeListener(SpendingSliderChangeHandler(
                sliderInputBinding,
                this@ToggleSliderTextView,
                1
            ))
        }
        // setText here also passes through the AmountTextWatcher added just above, which formats
        // the same number again.
        val amountText = FormatUtils.formatInteger(sliderInputBinding.slider.value.toInt())
        sliderInputBinding.tvAmount.setText(amountText)
    }

    /**
     * maxValue truncates the limit, e.g. 5000.9 gives 5000, while valueTo keeps 5000.9. Each call
     * replaces the listener the previous call added to each slider.
     */
    fun setLimits(maxLimit: Double, amountLimit: Int, singleLimit: Int) {
        maxValue = maxLimit.toInt()
        // The old listeners are removed before clear(). Clearing first would lose the references
        // and leave them attached.
        limitListeners.forEach { (slider, oldListener) -> slider.removeOnChangeListener(oldListener) }
        limitListeners.clear()
        val sliders = listOf(
            Triple(binding.firstSection, amountLimit, SingleLimitChangeListener(
                this@ToggleSliderTextView,
                amountLimit,
                singleLimit
            )),
            Triple(binding.secondSection, singleLimit, AmountLimitChangeListener(
                this@ToggleSliderTextView,
                amountLimit,
                singleLimit
            ))
        )
        sliders.forEach { (sliderInputBinding, value, listener) ->
            sliderInputBinding.slider.apply {
                // The range always keeps valueTo above valueFrom. With maxLimit 0, valueFrom 0 and
                // stepSize 0, valueTo becomes 0 + 1 = 1.
                valueTo = maxOf(maxLimit.toFloat(), valueFrom + maxOf(stepSize, 1f))
                // The value is capped so it stays inside the new range. With maxLimit 5000.0, a
                // limit of 8000 becomes 5000.
                if (value > maxLimit) {
                    this.value = maxLimit.toFloat()
                } else {
                    this.value = value.toFloat()
                }
                // The listener is added after the value is set, so this initial assignment does
                // not reach it.
                addOnChangeListener(listener)
                limitListeners.add(this to listener)
            }
        }
    }

    /**
     * For example, with maxValue 5000, a newValue of 7200 becomes 5000 and -3 becomes 0.
     */
    fun setClampedValue(
        sliderInputBinding: SliderInputBinding,
        newValue: Int
    ) {
        isUpdating = true
        // clamp到 0~ maxValue
        val clamped = if (newValue > maxValue) maxValue else if (newValue < 0) 0 else newValue
        val currentText = FormatUtils.formatInteger(clamped)
        // setText passes through AmountTextWatcher, and the slider assignment notifies the
        // slider's listeners. Both happen while isUpdating is true.
        sliderInputBinding.tvAmount.setText(currentText)
        sliderInputBinding.slider.value = clamped.toFloat()
        isUpdating = false
    }

    fun setTitle(value: String) {
        binding.tvSecondLabel.text = value
    }

    fun setAmountLimitTitle(value: String) {
        binding.firstSection.tvTitle.text = value
    }

    fun setSingleLimitTitle(value: String) {
        binding.secondSection.tvTitle.text = value
    }

    fun setDescription(value: String) = with(binding) {
        tvFirstLabel.isVisible = true
        tvFirstLabel.text = value
    }

    fun setDataChangeListener(dataChangeListener: () -> Unit = {}) {
        this.dataChangeListener = dataChangeListener
    }

    /**
     * toInt truncates toward zero, so a slider at 4999.9 reads as 4999.
     */
    val singleLimit get() = binding.secondSection.slider.value.toInt()

    val amountLimit get() = binding.firstSection.slider.value.toInt()

    var toggleCheck
        get() = binding.toggle.isChecked
        set(isChecked) {
            // Assigning a different state triggers the checked-change listener set in the
            // constructor.
            binding.toggle.isChecked = isChecked
        }
}
