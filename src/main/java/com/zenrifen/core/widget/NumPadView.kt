/*
 * Builds a numeric keypad for PIN entry. It inflates a layout, binds ten digit buttons, a delete
 * icon, a text link and an IndicatorDots row, and routes all their touches through one onTouch
 * handler. A completed tap on a digit appends that button's visible label to the private pin
 * string. A short tap on delete drops the last digit, and a hold of at least one second clears
 * them all. Every change to pin passes through an observable delegate that repaints the dots and,
 * once the length reaches dotLength, reports the PIN to the PinListener and clears it 300 ms
 * later. The attribute constructor reads the XML options and only then calls initView, so
 * shuffling and listener setup see those values.
 */
package com.zenrifen.core.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.core.util.show
import databinding.NumPadViewBinding
import kotlin.properties.Delegates

/**
 * Acts as its own touch listener for every key, so one DOWN/MOVE/UP sequence per view decides what
 * a press does.
 */
class NumPadView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnTouchListener {

    /**
     * Listener for PIN entry and plain text clicks.
     */
    interface PinListener {
        /**
         * Called when the plain text is clicked.
         */
        fun onPlainTextClicked()

        /**
         * Called when the full PIN has been entered.
         */
        fun onPinEntered(pin: String)
    }

    private val binding: NumPadViewBinding
    private var listener: PinListener? = null
    /**
     * Set from the binding in initView; until then the null-safe calls in the pin observer skip
     * all dot painting.
     */
    private var indicatorDots: IndicatorDots? = null
    /**
     * Minimum press length in milliseconds, compared with eventTime minus downTime, for a delete
     * press to clear the whole PIN.
     */
    private val longPressThreshold: Long = 1000
    /**
     * Number of digits in a full PIN; it caps appends in onTouch and triggers onPinEntered when
     * reached. It starts from IndicatorDots.dotLength in initView and can be changed by
     * setDotLength.
     */
    private var dotLength: Int = 0

    /**
     * Read from the npv_shuffle attribute before initView runs; changing it afterwards does not
     * relabel the keys unless setShuffleNumber is called again.
     */
    var shuffleEnabled: Boolean = false

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false and then added explicitly, so root becomes a child of
        // this view.
        val root = inflater.inflate(R.layout.layout_num_pad_view, this, false)
        addView(root)
        // Each lookup throws NullPointerException naming the missing resource, so a layout lacking
        // any expected view fails at construction instead of on a later null access.
        val btnNumber0 = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.btnNumber0)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btnNumber0)}")
        val btnNumber1 = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.btnNumber1)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btnNumber1)}")
        val btnNumber2 = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.btnNumber2)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btnNumber2)}")
        val btnNumber3 = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.btnNumber3)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btnNumber3)}")
        val btnNumber4 = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.btnNumber4)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btnNumber4)}")
        val btnNumber5 = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.btnNumber5)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btnNumber5)}")
        val btnNumber6 = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.btnNumber6)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btnNumber6)}")
        val btnNumber7 = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.btnNumber7)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btnNumber7)}")
        val btnNumber8 = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.btnNumber8)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btnNumber8)}")
        val btnNumber9 = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.btnNumber9)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btnNumber9)}")
        val clDelete = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.clDelete)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.clDelete)}")
        val csIndicatorDots = ViewBindings.findChildViewById<IndicatorDots>(root, R.id.csIndicatorDots)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.csIndicatorDots)}")
        val flFirst = ViewBindings.findChildViewById<Flow>(root, R.id.flFirst)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.flFirst)}")
        val flFourth = ViewBindings.findChildViewById<Flow>(root, R.id.flFourth)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.flFourth)}")
        val flSecond = ViewBindings.findChildViewById<Flow>(root, R.id.flSecond)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.flSecond)}")
        val flThird = ViewBindings.findChildViewById<Flow>(root, R.id.flThird)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.flThird)}")
        val glTop = ViewBindings.findChildViewById<Guideline>(root, R.id.glTop)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.glTop)}")
        val ivDelete = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivDelete)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivDelete)}")
        val tvPlainText = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvPlainText)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvPlainText)}")

        // The flows, guideline and clDelete are only looked up; the binding keeps the root, the
        // ten digit buttons, the dots, the delete icon and the text link.
        binding = NumPadViewBinding(
            root as ConstraintLayout,
            btnNumber0,
            btnNumber1,
            btnNumber2,
            btnNumber3,
            btnNumber4,
            btnNumber5,
            btnNumber6,
            btnNumber7,
            btnNumber8,
            btnNumber9,
            csIndicatorDots,
            ivDelete,
            tvPlainText
        )
    }

    /**
     * Runs after the init block, so binding already exists when the attributes are applied; the
     * TypedArray is recycled once the three values are read.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        val typeArray = getContext().obtainStyledAttributes(attrs, R.styleable.NumPadView)
        typeArray.also { array ->
            setPlainTextTitle(plainTextId = array.getResourceId(R.styleable.NumPadView_npv_plainText, R.string.blank))
            setPlainTextAppearance(plainTextAppearance = array.getResourceId(R.styleable.NumPadView_npv_plainTextAppearance, R.style.TextAppearance_AppCompat))
            shuffleEnabled = array.getBoolean(R.styleable.NumPadView_npv_shuffle, false)
        }.recycle()
        // Called last so that shuffleEnabled already holds the XML value when initView reads it.
        initView()
    }

    /**
     * Shuffles the labels if enabled, copies the dot view and its length into fields, and
     * registers this view as touch listener on all twelve touchable views.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun initView() {
        setShuffleNumber(shuffleEnabled)
        binding.apply {
            indicatorDots = csIndicatorDots
            // The required PIN length comes from the dot row itself, falling back to 0 when the
            // binding's dot view is null.
            dotLength = csIndicatorDots?.dotLength ?: 0
            btnNumber1.setOnTouchListener(this@NumPadView)
            btnNumber2.setOnTouchListener(this@NumPadView)
            btnNumber3.setOnTouchListener(this@NumPadView)
            btnNumber4.setOnTouchListener(this@NumPadView)
            btnNumber5.setOnTouchListener(this@NumPadView)
            btnNumber6.setOnTouchListener(this@NumPadView)
            btnNumber7.setOnTouchListener(this@NumPadView)
            btnNumber8.setOnTouchListener(this@NumPadView)
            btnNumber9.setOnTouchListener(this@NumPadView)
            btnNumber0.setOnTouchListener(this@NumPadView)
            tvPlainText.setOnTouchListener(this@NumPadView)
            ivDelete.setOnTouchListener(this@NumPadView)
        }
    }

    /**
     * Sets the PIN listener.
     */
    fun setOnCustomPinViewListener(listener: PinListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.listener = listener
    }

    /**
     * Position of the latest ACTION_DOWN, shared by all keys and used to decide whether the finger
     * moved farther than the touch slop before lifting.
     */
    private var downX: Float = 0.toFloat()
    private var downY: Float = 0.toFloat()

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (view == null || event == null) return false
        val viewConfiguration = ViewConfiguration.get(context)
        // Touch slop is the system distance in pixels below which movement still counts as a tap.
        val touchSlop = viewConfiguration.scaledTouchSlop
        // Set on each touch so the framework also drops touches for this view while another window
        // covers it.
        view.filterTouchesWhenObscured = true
        when (event.action) {
            // Returning true is needed for this view to receive the later MOVE and UP events of
            // the gesture.
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                return true
            }
            // A cancelled gesture is consumed without any key action.
            MotionEvent.ACTION_CANCEL -> return true
            MotionEvent.ACTION_UP -> {

                return when {
                    // A finger that travelled beyond the slop on either axis, e.g. 20 px against a
                    // 16 px slop, lifts without triggering the key, but the event is still
                    // consumed.
                    Math.abs(event.x - downX) > touchSlop || Math.abs(event.y - downY) > touchSlop -> true
                    // Ignore touches delivered while the window is obscured by another one
                    event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0 -> false
                    else -> {
                        // Press length in milliseconds since the original ACTION_DOWN; only the
                        // delete branch uses it.
                        val eventDuration = event.eventTime - event.downTime
                        binding.apply {
                            when {
                                view == btnNumber0 || view == btnNumber1 || view == btnNumber2 || view == btnNumber3 || view == btnNumber4 || view == btnNumber5 || view == btnNumber6 || view == btnNumber7 || view == btnNumber8 || view == btnNumber9 -> {
                                    (view as AppCompatButton).also { button ->
                                        val number = button.text.toString()
                                        // The appended digit is the button's label, so after
                                        // shuffling the value matches what the user sees, not the
                                        // button's id. Digits beyond dotLength are dropped.
                                        if (pin.length < dotLength) {
                                            pin += number
                                        }
                                    }
                                }
                                view == tvPlainText -> {
                                    listener?.onPlainTextClicked()
                                }
                                view == ivDelete -> {
                                    // E.g. a 1200 ms hold clears the whole PIN, while a 400 ms tap
                                    // removes only the last digit.
                                    if (eventDuration >= longPressThreshold) {
                                        deleteDigits(true)
                                    } else {
                                        deleteDigits(false)
                                    }
                                }
                            }
                        }
                        true
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Keeps consuming the move while the finger stays within the slop, and returns
                // false once it leaves.
                return Math.abs(event.x - downX) <= touchSlop && Math.abs(event.y - downY) <= touchSlop
            }
            else -> return false
        }
    }

    /**
     * Does nothing on an empty PIN; otherwise the assignment goes through the pin delegate, which
     * repaints the dots.
     */
    fun deleteDigits(isLongClick: Boolean = false) {
        if (pin.isNotEmpty()) {
            pin = if (isLongClick) {
                ""
            } else {
                pin.substring(0, pin.length - 1)
            }
        }
    }

    /**
     * Observable so that every assignment, whether from keys, deletes or the delayed reset,
     * updates the dots and checks for completion in one place.
     */
    private var pin: String by Delegates.observable("") { _, _, newPin ->
        indicatorDots?.apply {
            if (newPin.isNotEmpty()) {
                // selectedDot holds the previous length, so a longer PIN fills the dot of its new
                // last digit. E.g. going from "12" to "123" fills child 2 and sets selectedDot to
                // 3.
                if (newPin.length > selectedDot) {
                    val index = newPin.length - 1
                    getChildAt(index)?.let { view ->
                        view.setBackgroundResource(filledDrawable)
                    }
                } else {
                    // A shorter PIN empties the dot just past its new end; going from "123" to
                    // "12" empties child 2.
                    getChildAt(newPin.length)?.let { view ->
                        view.setBackgroundResource(emptyDrawable)
                    }
                }
                selectedDot = newPin.length
            } else {
                // An empty PIN, from a long-press delete or the reset after completion, empties
                // every dot and resets selectedDot.
                for (index in 0 until childCount) {
                    getChildAt(index)?.let { view ->
                        view.setBackgroundResource(emptyDrawable)
                    }
                }
                selectedDot = 0
            }
        }

        // Re-applies the current required length to the dot row on every change.
        indicatorDots?.dotLength = dotLength
        // Equality suffices because onTouch never appends past dotLength.
        if (newPin.length == dotLength) {
            listener?.onPinEntered(newPin)
            // Clear the PIN shortly after it has been reported
            Handler(Looper.getMainLooper()).postDelayed({
                // This reset runs through the same observer, which then empties all the dots.
                pin = ""
            }, 300)
        }
    }

    /**
     * Updates both the local limit and the dot row; the current pin itself is left as it is.
     */
    fun setDotLength(newLength: Int) {
        dotLength = newLength
        indicatorDots?.setNewDotLength(newLength)
    }

    private fun setPlainTextAppearance(plainTextAppearance: Int) {
        TextViewCompat.setTextAppearance(binding.tvPlainText, plainTextAppearance)
    }

    fun setPlainTextTitle(@StringRes plainTextId: Int) {
        // Loads the string and leaves the view unchanged when it is empty; otherwise it calls show
        // and sets the text.
        if (context.getString(plainTextId).isNotEmpty()) binding.tvPlainText.apply {
            show()
            text = context.getString(plainTextId)
        }
    }

    fun setShuffleNumber(shuffleEnabled: Boolean) {
        // With shuffling off, the labels stay as the layout defines them.
        if (!shuffleEnabled) return
        // Each button takes the label at its own index, so btnNumber0 gets inputList[0] and
        // btnNumber1 to btnNumber9 get indexes 1 to 9; all ten digits appear exactly once.
        val inputList: MutableList<String> = mutableListOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "0")
        inputList.shuffle()

        binding.apply {
            btnNumber1.text = inputList[1]
            btnNumber2.text = inputList[2]
            btnNumber3.text = inputList[3]
            btnNumber4.text = inputList[4]
            btnNumber5.text = inputList[5]
            btnNumber6.text = inputList[6]
            btnNumber7.text = inputList[7]
            btnNumber8.text = inputList[8]
            btnNumber9.text = inputList[9]
            btnNumber0.text = inputList[0]
        }
    }
}
