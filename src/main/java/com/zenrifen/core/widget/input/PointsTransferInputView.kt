/*
 * A points input row: an editable number between minus and plus buttons, with a title, left and
 * right titles and two values shown on either side. Changes from the buttons, IME Done and focus
 * loss all go through setValue, which snaps the number to step, writes it back formatted, enables
 * or disables the buttons and hands the formatted string to onValueChanged. While isRepeating is
 * true the two runnables repost themselves every 100 ms, each applying one step. Attributes and
 * listeners are set up only by the two-argument constructor.
 */
package com.zenrifen.core.widget.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.PointsTransferInputBinding
import com.zenrifen.app.R
import com.zenrifen.core.extension.stripCommas
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.core.util.show

class PointsTransferInputView(
    context: Context, attrs: AttributeSet?, defStyle: Int
) : ConstraintLayout(context, attrs, 0) {

    val binding: PointsTransferInputBinding

    /**
     * Each tick applies one step from the current text and reposts itself 100 ms later; once
     * isRepeating turns false the next tick does nothing and the chain ends.
     */
    internal val incrementRunnable: Runnable = object : Runnable {
        override fun run() {
            if (isRepeating) {
                setValue(valueToInt + step)
                handler.postDelayed(this, 100)
            }
        }
    }
    internal val decrementRunnable: Runnable = object : Runnable {
        override fun run() {
            if (isRepeating) {
                setValue(valueToInt - step)
                handler.postDelayed(this, 100)
            }
        }
    }

    /**
     * Receives the formatted value as its receiver after every setValue call.
     */
    var onValueChanged: (String.() -> Unit)? = null

    var minValue = 0

    /**
     * Null leaves the plus button without an upper limit.
     */
    var maxValue: Int? = null

    var step = 0

    /**
     * Read by both runnables on each tick; cleared on touch release or cancel and whenever
     * setValue disables a button.
     */
    internal var isRepeating = false

    /**
     * Runs for both constructors, so binding is always assigned before any other code in the class
     * uses it.
     */
    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.points_transfer_input_view, this, false
        )
        addView(view)

        // Every child is looked up in layout order; the first missing one aborts with its resource name.
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        requireChild<ConstraintLayout>(R.id.clTransferDetail)
        val edtInput = requireChild<AppCompatEditText>(R.id.edtInput)
        requireChild<AppCompatImageView>(R.id.ivArrow)
        val ivPlus = requireChild<AppCompatButton>(R.id.ivPlus)
        val ivSubtract = requireChild<AppCompatButton>(R.id.ivSubtract)
        val tvDescription = requireChild<AppCompatTextView>(R.id.tvDescription)
        val tvTitle = requireChild<AppCompatTextView>(R.id.tvTitle)
        val tvTitleLeft = requireChild<AppCompatTextView>(R.id.tvTitleLeft)
        val tvTitleRight = requireChild<AppCompatTextView>(R.id.tvTitleRight)
        val tvValueLeft = requireChild<AppCompatTextView>(R.id.tvValueLeft)
        val tvValueRight = requireChild<AppCompatTextView>(R.id.tvValueRight)
        requireChild<View>(R.id.vLine)

        binding = PointsTransferInputBinding(
            view as ConstraintLayout, edtInput, ivPlus, ivSubtract, tvDescription,
            tvTitle, tvTitleLeft, tvTitleRight, tvValueLeft, tvValueRight
        )
    }

    /**
     * Reads the three titles from XML attributes, falling back to R.string.blank when one is
     * absent, and recycles the TypedArray once they are read.
     */
    constructor(context: Context, attrs: AttributeSet) : this(
        context, attrs, 0
    ) {
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.PointsTransferInputView)
        setTitle(obtainStyledAttributes.getResourceId(R.styleable.PointsTransferInputView_ptv_title, R.string.blank))
        setLeftTitle(obtainStyledAttributes.getResourceId(R.styleable.PointsTransferInputView_ptv_leftTitle, R.string.blank))
        setRightTitle(obtainStyledAttributes.getResourceId(R.styleable.PointsTransferInputView_ptv_rightTitle, R.string.blank))
        obtainStyledAttributes.recycle()

        // Both side values start as "0", so getLeftValue and getRightValue return 0 until callers
        // set them.
        setLeftValue("0")
        setRightValue("0")

        val btnDecrement = binding.ivSubtract
        // 0 is passed with the subtract button and 1 with the plus button, matching the decrement
        // and increment roles.
        btnDecrement.setOnLongClickListener(RepeatLongClickListener(this@PointsTransferInputView, btnDecrement, 0))
        btnDecrement.setOnTouchListener(PointsTransferTouchListener(this@PointsTransferInputView, btnDecrement, 0))

        val btnIncrement = binding.ivPlus
        btnIncrement.setOnLongClickListener(RepeatLongClickListener(this@PointsTransferInputView, btnIncrement, 1))
        btnIncrement.setOnTouchListener(PointsTransferTouchListener(this@PointsTransferInputView, btnIncrement, 1))

        val edtInput = binding.edtInput

        val textChangedListener = QrImageTouchListener(this@PointsTransferInputView)
        edtInput.addTextChangedListener(textChangedListener)

        edtInput.setOnEditorActionListener(PointsTransferEditorListener(edtInput, this@PointsTransferInputView))
        edtInput.setOnFocusChangeListener(PointsTransferFocusListener(edtInput, this@PointsTransferInputView))
    }

    private fun setValue(input: Int) {
        var value = if (input > minValue) {
            maxValue?.takeIf { (it) < input } ?: minValue
        } else {
            maxValue?.takeIf { (it) < input } ?: input
        }

        // Round up to the next multiple of the step.
        if (value % step != 0) {
            // With value 7 and step 5, integer division gives 1, so the result is 2 * 5 = 10; a
            // value already divisible by the step, such as 10, is left as it is.
            value = (value / step + 1) * step
        }

        if (value > minValue) {
            value -= step
        } else if (value < 0) {
            value = 0
        }

        // Zero or less writes empty text, so the field's hint is shown in place of a number.
        binding.edtInput.setText(if (value > 0) FormatUtils.formatInteger(value) else "")

        // The minus button is usable only while the value is positive.
        binding.ivSubtract.isEnabled = value > 0

        // The plus button needs room for one more step below minValue and, when maxValue is set,
        // below maxValue too.
        binding.ivPlus.isEnabled = value <= minValue - step && maxValue.let { it == null || value <= it - step }

        // Stopping the repeat here makes a held button halt at a limit, since the pending runnable
        // finds isRepeating false on its next tick.
        if (!binding.ivSubtract.isEnabled || !binding.ivPlus.isEnabled) isRepeating = false

        val valueToString: String = FormatUtils.formatInteger(value)
        // The listener gets the formatted text even when the field itself was cleared to show the
        // hint.
        onValueChanged?.invoke(valueToString)
    }

    fun setLeftValue(value: String) {
        binding.tvValueLeft.text = value
    }

    fun setRightValue(value: String) {
        binding.tvValueRight.text = value
    }

    private fun setLeftTitle(@StringRes description: Int) {
        val value = resources.getString(description)
        setLeftTitle(value)
    }

    private fun setRightTitle(@StringRes description: Int) {
        val value = resources.getString(description)
        setRightTitle(value)
    }

    private fun setTitle(@StringRes description: Int) {
        val value = resources.getString(description)
        setTitle(value)
    }

    private fun setRightTitle(value: String) {
        binding.tvTitleRight.text = value
    }

    private fun setLeftTitle(value: String) {
        binding.tvTitleLeft.text = value
    }

    private fun setTitle(value: String) {
        binding.tvTitle.text = value
    }

    /**
     * An empty string leaves both the current text and the view's visibility unchanged.
     */
    fun setDescription(value: String) {
        if (value.isEmpty()) return
        binding.tvDescription.text = value
        binding.tvDescription.show()
    }

    /**
     * Commas are stripped before parsing, so "1,250" gives 1250; null, empty or non-numeric text
     * gives 0.
     */
    fun getLeftValue(): Int = binding.tvValueLeft.text
        ?.let {
            it.toString().stripCommas().toIntOrNull()
        } ?: 0

    fun getRightValue(): Int = binding.tvValueRight.text?.let {
        it.toString().stripCommas().toIntOrNull()
    } ?: 0

    /**
     * Parsed the same way as the side values, so a blank field reads as 0, and every step and
     * re-normalisation starts from this number.
     */
    val valueToInt: Int get() = binding.edtInput.text?.let {
        it.toString().stripCommas().toIntOrNull()
    } ?: 0

    companion object {

        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun onFocusChanged(inputView: PointsTransferInputView, editText: AppCompatEditText, hasFocus: Boolean) {
            with(inputView)
            {
                if (hasFocus) {
                    binding.edtInput.hint = ""
                    editText.isCursorVisible = true
                    binding.edtInput.setSelection(binding.edtInput.text.toString().length)
                } else {
                    binding.edtInput.hint = "0"
                    editText.isCursorVisible = false
                    setValue(valueToInt)
                }
            }
        }

        @JvmStatic
        fun onEditorAction(editText: AppCompatEditText, inputView: PointsTransferInputView, actionId: Int) {
            inputView.apply {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    editText.clearFocus()
                    setValue(valueToInt)
                }
            }
        }

        @JvmStatic
        fun onIncrementTouch(inputView: PointsTransferInputView, button: AppCompatButton, event: MotionEvent) {
            with(inputView) {
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    isRepeating = false
                    setValue(valueToInt + step)
                    button.handler.removeCallbacks(incrementRunnable)
                }
            }
        }

        @JvmStatic
        fun onDecrementTouch(inputView: PointsTransferInputView, button: AppCompatButton, event: MotionEvent) {
            with(inputView) {
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    isRepeating = false
                    setValue(valueToInt - step)
                    button.handler.removeCallbacks(decrementRunnable)
                }
            }
        }
    }
}
