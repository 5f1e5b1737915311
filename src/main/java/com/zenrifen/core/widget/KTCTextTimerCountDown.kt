/*
 * Shows a minutes:seconds countdown in an inflated layout with an optional refresh icon. XML
 * attributes, read once at construction, set whether the icon shows and the style of the labels.
 * setTimerStart stores the duration and callbacks, sets up tap handling on the icon, cancels any
 * running timer and starts a new one. On each tick the nested timer writes the remaining time to
 * the labels and to milliLeft; on finish it shows 00:00, restores milliLeft and calls the end
 * listener.
 */
package com.zenrifen.core.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.KtcTimerCountdownBinding
import com.zenrifen.app.R
import kotlin.math.abs

class KTCTextTimerCountDown : ConstraintLayout {

    /**
     * Inflated during property initialization, before either constructor body runs, so the
     * constructors can already configure the child views.
     */
    internal val binding: KtcTimerCountdownBinding =
        KtcTimerCountdownBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, 0) {
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.KTCTextTimerCountDown)

        // Defaults to true, so the refresh icon stays visible unless the attribute turns it off.
        val icon = typedArray.getBoolean(R.styleable.KTCTextTimerCountDown_ktc_showRefresh, true)
        binding.ivRefresh.visibility = if (icon) VISIBLE else GONE

        // Text appearance of the minute, separator and second labels
        val textId = typedArray.getResourceId(R.styleable.KTCTextTimerCountDown_ktc_textAppearance, R.style.Text16_Black)
        setTextAppearance(textId)

        typedArray.recycle()
    }

    private fun setTextAppearance(@StyleRes styleRes: Int) {
        binding.tvMin.setTextAppearance(styleRes)
        binding.tvMinSeparator.setTextAppearance(styleRes)
        binding.tvSec.setTextAppearance(styleRes)
    }

    /**
     * Full duration of the last start, kept so onFinish can put milliLeft back to it.
     */
    internal var totalMilli = 0.toLong()
    var milliLeft = 0.toLong()
    internal var timer: CountDownTimer? = null
    internal var onTimerEndListener: () -> Unit = {}
    internal var onClickRefresh: () -> Unit = {}

    @SuppressLint("ClickableViewAccessibility")
    fun setTimerStart(millisNumber: Long, onTimerEndListener: () -> Unit = {}, onClickRefresh: () -> Unit = {}) {
        totalMilli = millisNumber
        milliLeft = millisNumber
        this.onTimerEndListener = onTimerEndListener
        this.onClickRefresh = onClickRefresh

        binding.ivRefresh.run {
            val slop = ViewConfiguration.get(context).scaledTouchSlop
            var downX = 0F
            isClickable = true
            var downY = 0F

            // A touch that stays within the touch slop counts as a tap on the refresh icon
            setOnTouchListener { _, e ->
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = e.x
                        downY = e.y
                    }
                    MotionEvent.ACTION_UP -> {
                        // Example: with a slop of 16 px, a down at (10,10) and an up at (20,30)
                        // moves 20 px vertically, so no refresh fires.
                        val moved: Boolean = abs(e.x - downX) > slop ||
                                abs(e.y - downY) > slop
                        if (!moved) {
                            performClick()
                            this@KTCTextTimerCountDown.onClickRefresh.invoke()
                        }
                    }
                }
                // Consumes every event, so the icon's built-in click detection never runs and
                // clicks come only from performClick above.
                true
            }
        }
        // Stopping the old timer keeps two timers from both updating the labels and both firing
        // the end listener.
        timer?.cancel()
        timer = TextCountDownTimer(this, milliLeft).start()
    }

    class TextCountDownTimer(private val ktcTextCountDown: KTCTextTimerCountDown?, millisInFuture: Long) :
            CountDownTimer(millisInFuture, 25) {

        override fun onFinish() {
            ktcTextCountDown?.run {
                milliLeft = totalMilli
                binding.tvMin.text = "00"
                binding.tvSec.text = "00"
                onTimerEndListener.invoke()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            ktcTextCountDown?.run {
                milliLeft = millisUntilFinished
                // Integer division truncates: 125,400 ms gives 125 s, shown as 02 and 05; minutes
                // are not capped, so an hour shows 60.
                val sec = millisUntilFinished / 1000
                binding.tvMin.text = String.format("%02d", sec / 60)
                binding.tvSec.text = String.format("%02d", sec % 60)
            }
        }
    }

}
