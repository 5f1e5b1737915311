/*
 * Turns an AppCompatEditText into a field with an optional start icon, a tap-to-clear icon on the
 * right and an optional custom underline. The three-argument constructor reads the styled
 * attributes; the two-argument constructor builds on them to size drawables, register itself as
 * its own focus and text listener, and set the first clear-icon state. Afterwards each edit
 * updates the clear icon by the remembered focus state and reports the text through onTextUpdate
 * and onTextEditable.
 */
package com.zenrifen.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.zenrifen.app.R

class ClearEditText : AppCompatEditText, View.OnFocusChangeListener, TextWatcher {
    /**
     * Delegating first means the sizes and stroke width read from attributes are in place before
     * setDrawable and the paint use them.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        gravity = Gravity.CENTER_VERTICAL
        background = null
        paint.strokeWidth = strokeWidth
        setDrawable(context)
        setOnFocusChangeListener(this)
        addTextChangedListener(this)
        updateClearIcon(true)
    }
    /**
     * super always receives editTextStyle as the default style.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, android.R.attr.editTextStyle) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText, android.R.attr.editTextStyle, 0)
        showUnderline = array.getBoolean(R.styleable.ClearEditText_cet_showUnderline, true)
        underlineColor = array.getColor(
            R.styleable.ClearEditText_cet_underlineColor,
            ContextCompat.getColor(context, R.color.appWhite)
        )
        strokeWidth =
            array.getDimension(R.styleable.ClearEditText_cet_strokeWidth,
                context.resources.getDimension(R.dimen.default_1))
        startIconSize = array.getDimension(R.styleable.ClearEditText_cet_startIconSize,
            context.resources.getDimension(R.dimen.default_20))
        clearIconEnabled = array.getBoolean(R.styleable.ClearEditText_cet_clearIconEnabled, true)
        clearIconSize = array.getDimension(R.styleable.ClearEditText_cet_clearIconSize,
            context.resources.getDimension(R.dimen.default_20))
        array.recycle()
    }

    private var clearIconEnabled = false
    private var startIconSize = 0f
    private var clearIconSize = 0f
    private var strokeWidth = 0f
    private var clearIcon: Drawable? = null
    private var startDrawable: Drawable? = null

    private var underlineColor: Int = 0
    /**
     * Starts true, so the clear icon can show before any focus change; onFocusChange keeps it
     * current after that.
     */
    private var focused = true

    private val paint = Paint()

    private var showUnderline = false
    /**
     * onTextUpdate fires whenever the clear icon is refreshed and after a clear tap.
     * onTextEditable fires after every text change.
     */
    var onTextUpdate: (String) -> Unit = {}
    var onTextEditable: (String) -> Unit = {}

    /**
     * An end drawable from XML is reused; otherwise ic_cancel is the fallback. Bounds must be set
     * because setCompoundDrawables draws at the drawables' own bounds.
     */
    private fun setDrawable(context: Context) {
        clearIcon = compoundDrawables[2]
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_cancel)
        }
        clearIcon?.setBounds(0, 0, clearIconSize.toInt(), clearIconSize.toInt())
        startDrawable = compoundDrawables[0]
        startDrawable?.setBounds(0, 0, startIconSize.toInt(), startIconSize.toInt())
    }

    /**
     * The clear icon appears only with non-empty text, show true and clearIconEnabled; top and
     * bottom drawables are carried over unchanged.
     */
    fun updateClearIcon(show: Boolean) {
        if (length() > 0 && show) {
            if (clearIconEnabled) setCompoundDrawables(startDrawable, compoundDrawables[1], clearIcon,
                compoundDrawables[3])
            else setCompoundDrawables(startDrawable, compoundDrawables[1], null, compoundDrawables[3])
        } else {
            setCompoundDrawables(startDrawable, compoundDrawables[1], null, compoundDrawables[3])
        }
        onTextUpdate(text.toString())
    }

    /**
     * A release inside the right zone clears the text. Example: width 300, paddingRight 10 and
     * icon width 20 give a hit zone of x >= 270. super still runs, so normal cursor and focus
     * handling continue.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x: Float

        if (compoundDrawables[2] != null) {
            if (event.action == MotionEvent.ACTION_UP) {
                x = event.x
                val mClearDrawable = compoundDrawables[2]
                if (x >= width - paddingRight - mClearDrawable!!.bounds.width()) {
                    setText("")
                    onTextUpdate(text.toString())
                }
            }
        }

        return super.onTouchEvent(event)
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        focused = hasFocus
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable) {
        updateClearIcon(focused)

        onTextEditable(s.toString())
    }

    /**
     * The line is drawn on the last pixel row, inset by default_2 on each side, in underlineColor.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showUnderline) {
            val p = paint
            p.color = underlineColor
            canvas.drawLine(
                context.resources.getDimension(R.dimen.default_2),
                (height - 1).toFloat(),
                width - context.resources.getDimension(R.dimen.default_2),
                (height - 1).toFloat(),
                p
            )
        }
    }
}
